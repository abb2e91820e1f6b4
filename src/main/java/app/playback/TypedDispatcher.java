package app.playback;

import extractor.SeiPayload;

import collect.CaptionList;

import compat.ViewCompatState;
import view.WindowInsetsCompat;
import view.WindowInsetsListener;

import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.B_2;
import androidx.lifecycle.J_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.O_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import media.AudioFormat;
import media.FormatBuilder;
import media.MimeTypes;
import media.TrackFormat;

import ir.galvolia.meta.activity.faltale.AnswerActivity;
import ir.galvolia.meta.activity.faltale.FormActivity;
import ir.galvolia.meta.activity.settings.ChangePasswordActivity;
import ir.galvolia.meta.callback.CallbackServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import menu.HoverOpenTask;
import menu.MenuBase;
import menu.MenuCallback;
import menu.MenuItemHost;
import menu.MenuPresenter;
import menu.PendingMenuItem;
import menu.PopupMenuHelper;
import menu.SubMenuBuilder;

import widget.ActionMenuFactory;
import widget.ActionMenuPresenter;
import widget.MenuItemClickListener;
import widget.MenuPresenterExtra;
import widget.PresenterState;

import audio.AudioRendererOwner;
import audio.AudioSinkErrorTask;

import http.Call;
import http.Callback;
import http.Response;

import app.button.ButtonListener;
import app.download.SignupCallback;
import viewmodel.CreationExtras;
import viewmodel.ViewModelInitializer;
import subtitle.ResultListener;
import util.Assertions;
import util.BuildInfo;
import util.ByteReader;
import util.Bytes;
import intrinsics.Checks;
import accessibility.ViewTreeListener;
import trackselection.TrackSelectionListener;
import common.DialogUtil;
import base.BaseActivity;
import app.ui.HostActivity;
import capture.Api29Helper;
import spatial.Api32Helper;
import executor.RejectionPolicy;
import pool.TimerState;
import tasks.TimerDefaults;
import flags.SelectionSet;
import sheet.EdgeToEdgeCallback;
import sheet.SheetDialog;

// One class serving many callback roles; `kind` selects the role and `payload` holds its target.
public class TypedDispatcher implements O_2, ResultListener, WindowInsetsListener, ViewTreeListener, ActionMenuFactory, MenuCallback, MenuPresenter, MenuPresenterExtra, ButtonListener, Callback, TrackSelectionListener {

    /**
     * Fixed at construction. Methods that switch on kind send every unmatched value to their
     * default branch.
     */
    public final int kind;
    /**
     * Each method casts payload to the type its role expects, so a mismatched kind and payload
     * fails with ClassCastException when called.
     */
    public Object payload;

    public TypedDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public TypedDispatcher(Resources resources) {
        this.kind = 29;
        Objects.requireNonNull(resources);
        this.payload = resources;
    }

    public TypedDispatcher(AudioFormat audioFormat) {
        this.kind = 5;
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        Objects.requireNonNull(audioFormat);
        // Content type 0 and usage 1 are AudioAttributes.CONTENT_TYPE_UNKNOWN and USAGE_MEDIA.
        AudioAttributes.Builder attributesBuilder = builder.setContentType(0).setFlags(0).setUsage(1);
        int sdkInt = BuildInfo.sdkInt;
        // Each helper is called only at or above its SDK level.
        if (sdkInt >= 29) {
            Api29Helper.applyCapturePolicy(attributesBuilder);
        }
        if (sdkInt >= 32) {
            Api32Helper.applySpatialization(attributesBuilder);
        }
        this.payload = attributesBuilder.build();
    }

    public TypedDispatcher(ViewModelInitializer[] viewModelInitializerArr) {
        this.kind = 2;
        Checks.checkNotNullParameter(viewModelInitializerArr, "initializers");
        this.payload = viewModelInitializerArr;
    }

    public TypedDispatcher(UUID uuid, int version, byte[] data, UUID[] keyIds) {
        this.kind = 0;
        this.payload = uuid;
    }

    public TypedDispatcher(RejectionPolicy rejectionPolicy) {
        this.kind = 20;
        // With no core threads, an unbounded maximum and a SynchronousQueue, each task goes
        // straight to an idle thread or a new one. Idle threads end after 60 seconds. In practice
        // the rejection policy is reached only after shutdown.
        this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), rejectionPolicy);
    }

    public TypedDispatcher(int kind) {
        this.kind = kind;
        // Kind 25 leaves payload null, and any kind not listed here gets a SelectionSet.
        switch (kind) {
            case 10:
                {
                    Checks.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
                    TimerState timerState = new TimerState(TimerDefaults.shared);
                    this.payload = timerState;
                    return;
                }
            case 21:
                this.payload = new LinkedHashSet<>();
                return;
            case 25:
                return;
            default:
                this.payload = new SelectionSet();
                return;
        }
    }

    @Override
    public void onCloseMenu(MenuBase menuBase, boolean allMenusAreClosing) {
        // Closing a submenu closes its whole root menu before the close is forwarded.
        if (menuBase instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menuBase).parentMenu.rootMenu().close(false);
        }
        MenuCallback menuCallback = ((PresenterState) this.payload).callback;
        if (menuCallback != null) {
            menuCallback.onCloseMenu(menuBase, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBase menuBase) {
        PresenterState presenterState = (PresenterState) this.payload;
        // The presenter's own menu is not opened as a submenu. Any other menu must be a
        // SubMenuBuilder with a non-null item, or this throws.
        if (menuBase == presenterState.menu) {
            return false;
        }
        Objects.requireNonNull(((SubMenuBuilder) menuBase).menuItem);
        MenuCallback menuCallback = presenterState.callback;
        if (menuCallback != null) {
            return menuCallback.onOpenSubMenu(menuBase);
        }
        return false;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // These methods describe a single event at time 0. A negative time lies before it and maps
        // to index 0, and any later time has no next event, giving -1.
        if (timeUs < 0L) {
            return 0;
        }
        return -1;
    }

    @Override
    public M_2 e(Class cls, CreationExtras creationExtras) {
        ViewModelInitializer[] viewModelInitializerArr = (ViewModelInitializer[]) this.payload;
        J_2 viewModel = null;
        // An empty array, or one with no initializer for cls, ends in IllegalArgumentException.
        for (ViewModelInitializer viewModelInitializer : viewModelInitializerArr) {
            if (viewModelInitializer.modelClass.equals(cls)) {
                viewModel = new J_2();
            }
        }
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
        }
        return viewModel;
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.payload;
        if (swipeDismissBehavior.x(view)) {
            WeakHashMap weakHashMap = ViewCompatState.animatorMap;
            // Direction 1 is View.LAYOUT_DIRECTION_RTL.
            boolean rtl = view.getLayoutDirection() == 1;
            int swipeDirection = swipeDismissBehavior.d;
            // For example, a view 300 px wide moves to -300 when the direction is 0 in RTL or 1 in
            // LTR, and to +300 otherwise. Alpha 0 then hides it.
            view.offsetLeftAndRight((swipeDirection == 0 && rtl) || (swipeDirection == 1 && !rtl) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Kind 23 expects a FormActivity payload. Every other kind is treated as a
        // ChangePasswordActivity.
        switch (this.kind) {
            case 23:
                {
                    CallbackServer body = (CallbackServer) response.body;
                    BaseActivity activity = (FormActivity) this.payload;
                    if (body != null && body.status.equals("ok")) {
                        // The text is stored in the static field, with '*' turned into line
                        // breaks, before AnswerActivity is started and this activity is finished.
                        FormActivity.resultText = body.fild1.replace('*', '\n');
                        Intent intent = new Intent(activity, AnswerActivity.class);
                        intent.putExtra("part", 1);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // Without a body, the message falls back to a resource string.
                        DialogUtil.show(1, activity, body != null ? body.message : activity.getResources().getString(2131886405));
                    }
                    return;
                }
            default:
                {
                    CallbackServer body = (CallbackServer) response.body;
                    ChangePasswordActivity activity = (ChangePasswordActivity) this.payload;
                    if (body != null && body.status.equals("ok")) {
                        // Both outcomes re-enable the button and dismiss the progress dialog
                        // before showing a dialog.
                        activity.changeButton.setEnabled(true);
                        activity.progressDialog.dismiss();
                        DialogUtil.show(1, activity, "تغییر رمز با موفقیت انجام شد");
                        activity.finish();
                    } else {
                        activity.changeButton.setEnabled(true);
                        activity.progressDialog.dismiss();
                        DialogUtil.show(1, activity, body != null ? body.message : activity.getResources().getString(2131886405));
                    }
                    return;
                }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // This stays null unless the layout fits system windows, so null is what the layout then
        // stores.
        WindowInsetsCompat appliedInsets = null;
        switch (this.kind) {
            case 7:
                {
                    AppBarLayout appBarLayout = (AppBarLayout) this.payload;
                    WeakHashMap weakHashMap = ViewCompatState.animatorMap;
                    if (appBarLayout.getFitsSystemWindows()) {
                        appliedInsets = windowInsetsCompat;
                    }
                    // The layout is updated and re-laid out only when the insets actually change.
                    // Objects.equals handles the null case.
                    if (!Objects.equals(appBarLayout.r, appliedInsets)) {
                        appBarLayout.r = appliedInsets;
                        appBarLayout.setWillNotDraw(!(appBarLayout.G != null && appBarLayout.getTopInset() > 0));
                        appBarLayout.requestLayout();
                    }
                    // AppBarLayout passes the insets on unchanged.
                    return windowInsetsCompat;
                }
            case 8:
                {
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.payload;
                    WeakHashMap weakHashMap = ViewCompatState.animatorMap;
                    if (collapsingToolbarLayout.getFitsSystemWindows()) {
                        appliedInsets = windowInsetsCompat;
                    }
                    if (!Objects.equals(collapsingToolbarLayout.L, appliedInsets)) {
                        collapsingToolbarLayout.L = appliedInsets;
                        collapsingToolbarLayout.requestLayout();
                    }
                    // CollapsingToolbarLayout returns the insets with system window insets
                    // consumed.
                    return windowInsetsCompat.impl.consumeSystemWindowInsets();
                }
            default:
                {
                    SheetDialog sheetDialog = (SheetDialog) this.payload;
                    EdgeToEdgeCallback previousCallback = sheetDialog.edgeCallback;
                    // The old callback is unregistered before a new one is built for the new
                    // insets, so the behavior never keeps a callback made for stale insets.
                    if (previousCallback != null) {
                        sheetDialog.behavior.W.remove(previousCallback);
                    }
                    (sheetDialog.edgeCallback = new EdgeToEdgeCallback(sheetDialog.container, windowInsetsCompat)).setWindow(sheetDialog.getWindow());
                    BottomSheetBehavior bottomSheetBehavior = sheetDialog.behavior;
                    EdgeToEdgeCallback currentCallback = sheetDialog.edgeCallback;
                    ArrayList arrayList = bottomSheetBehavior.W;
                    // The contains check keeps the same callback from being registered twice.
                    if (!arrayList.contains(currentCallback)) {
                        arrayList.add(currentCallback);
                    }
                    return windowInsetsCompat;
                }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBase menuBase, MenuItem menuItem) {
        MenuItemClickListener clickListener = ((ActionMenuView) this.payload).K;
        if (clickListener != null) {
            // The loop returns true at the first provider whose check passes. Iterating a
            // CopyOnWriteArrayList reads a snapshot, so concurrent changes do not throw.
            for (B_2 entry : (CopyOnWriteArrayList<B_2>) ((ActionMenuPresenter) clickListener).owner.menuHostHelper.providers) {
                if (entry.a.p()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onItemHoverEnter(MenuBase menuBase, MenuItemHost menuItemHost) {
        PopupMenuHelper popupMenuHelper = (PopupMenuHelper) this.payload;
        Handler handler = popupMenuHelper.handler;
        PendingMenuItem noItem = null;
        // A null token removes every pending callback, so at most one hover open is ever waiting.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popupMenuHelper.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        // This is a linear search for the hovered menu among the showing menus. If it is not
        // showing, nothing is scheduled.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menuBase == ((PendingMenuItem) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        // The menu after the hovered one is passed to the task, or null when the hovered menu is
        // the last one.
        PendingMenuItem nextItem = index < showingMenus.size() ? (PendingMenuItem) showingMenus.get(index) : noItem;
        HoverOpenTask openTask = new HoverOpenTask(this, nextItem, menuItemHost, menuBase);
        // The task is posted 200 ms ahead with menuBase as its token, so onItemHoverExit can
        // cancel exactly this menu's pending open.
        long uptime = SystemClock.uptimeMillis() + 200L;
        popupMenuHelper.handler.postAtTime(openTask, menuBase, uptime);
    }

    @Override
    public List getCues(long timeUs) {
        // The cue list applies from time 0 on, and before that no cues are shown.
        if (timeUs >= 0L) {
            return (List) this.payload;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onSelected(int position) {
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 23:
                {
                    String message = th.getMessage();
                    Objects.requireNonNull(message);
                    Log.e("Tag", message);
                    return;
                }
            default:
                {
                    HostActivity activity = (ChangePasswordActivity) this.payload;
                    DialogUtil.show(1, activity, activity.getResources().getString(2131886405));
                    return;
                }
        }
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists, because getEventTimeCount returns 1.
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public void onItemHoverExit(MenuBase menuBase, MenuItemHost menuItemHost) {
        ((PopupMenuHelper) this.payload).handler.removeCallbacksAndMessages(menuBase);
    }

    @Override
    public void onScrolled(int position, float offset) {
    }

    @Override
    public void onMenuModeChange(MenuBase menuBase) {
        ActionMenuPresenter actionMenuPresenter = ((ActionMenuView) this.payload).F;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.onMenuModeChange(menuBase);
        }
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    public void setSelected(int i2, boolean z) {
        SelectionSet selectionSet = (SelectionSet) this.payload;
        if (z) {
            selectionSet.add(i2);
            return;
        }
    }

    public String buildLanguageLabel(TrackFormat trackFormat) {
        String language = trackFormat.language;
        boolean empty = TextUtils.isEmpty(language);
        String fallback = "";
        String displayName;
        // An empty tag and "und" both yield no language name.
        if (!empty && !"und".equals(language)) {
            Locale forLanguageTag = Locale.forLanguageTag(language);
            Locale displayLocale;
            if (BuildInfo.sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = forLanguageTag.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // The first code point is upper-cased in the display locale, so "français"
                    // becomes "Français". Working by code points keeps surrogate pairs intact.
                    int firstCodePointEnd = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, firstCodePointEnd).toUpperCase(displayLocale)
                            + displayName.substring(firstCodePointEnd);
                } catch (IndexOutOfBoundsException unused) {
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        // When both the language and the role names are empty, the track's own label is used, and
        // failing that an empty string.
        String label = scanByRoleFlags(displayName, buildRoleFlagsLabel(trackFormat));
        if (TextUtils.isEmpty(label)) {
            String formatLabel = trackFormat.label;
            label = !TextUtils.isEmpty(formatLabel) ? formatLabel : fallback;
        }
        return label;
    }

    public String buildRoleFlagsLabel(TrackFormat trackFormat) {
        int roleFlags = trackFormat.roleFlags;
        Resources resources = (Resources) this.payload;
        String str;
        // Each set bit adds one string. Mask 0x440 tests two bits at once, so either bit adds that
        // string once. Flags 0x6, for example, give two joined strings.
        if ((roleFlags & 2) != 0) {
            str = resources.getString(2131886246);
        } else {
            str = "";
        }
        if ((roleFlags & 4) != 0) {
            str = scanByRoleFlags(str, resources.getString(2131886249));
        }
        if ((roleFlags & 8) != 0) {
            str = scanByRoleFlags(str, resources.getString(2131886248));
        }
        if ((roleFlags & 0x440) != 0) {
            return scanByRoleFlags(str, resources.getString(2131886247));
        }
        return str;
    }

    public List parseClosedCaptionTracks(SeiPayload seiPayload) {
        ByteReader byteReader = new ByteReader((byte[]) seiPayload.data);
        List tracks = (CaptionList) this.payload;
        while (byteReader.bytesLeft() > 0) {
            int tag = byteReader.readUnsignedByte();
            int length = byteReader.readUnsignedByte();
            // The end offset is taken before the body is read, so the setPosition call below skips
            // whatever part of the entry was not consumed, including every entry whose tag is not
            // 134.
            int end = byteReader.position + length;
            if (tag == 134) {
                ArrayList list = new ArrayList<>();
                // A later tag 134 entry replaces the list built from an earlier one. When no such
                // entry exists, the list held in payload is returned.
                tracks = list;
                // Only the low five bits give the service count, so 0 to 31 services follow, each
                // taking six bytes: three of language, one of flags, one of extra flags and one
                // skipped.
                int count = byteReader.readUnsignedByte() & 0x1f;
                for (int i2 = 0; i2 < count; i2++) {
                    String language = byteReader.readString(3, StandardCharsets.UTF_8);
                    int flags = byteReader.readUnsignedByte();
                    boolean digital = (flags & 0x80) != 0;
                    int channel;
                    String mimeType;
                    if (digital) {
                        // Digital services take their channel from the low six bits of the flags
                        // byte. Others are always CEA-608 on channel 1.
                        channel = flags & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    byte extraFlags = (byte) byteReader.readUnsignedByte();
                    byteReader.skipBytes(1);
                    List initializationData;
                    if (digital) {
                        boolean wideAspect = (extraFlags & 0x40) != 0;
                        byte[] emptyBytes = Bytes.empty;
                        // Bit 0x40 of the extra flags byte becomes a single initialization byte, 1
                        // when set and 0 otherwise.
                        initializationData = Collections.singletonList(wideAspect ? new byte[]{1} : new byte[]{0});
                    } else {
                        initializationData = null;
                    }
                    FormatBuilder builder = new FormatBuilder();
                    builder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType);
                    builder.language = language;
                    builder.accessibilityChannel = channel;
                    builder.initializationData = initializationData;
                    list.add(new TrackFormat(builder));
                }
            }
            byteReader.setPosition(end);
        }
        return tracks;
    }

    /**
     * Empty parts are skipped. Non-empty parts are combined pairwise through a two-argument
     * resource format string, and all-empty input gives "".
     */
    public String scanByRoleFlags(String... parts) {
        String joined = "";
        for (String part : parts) {
            if (part.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part;
                } else {
                    Object[] formatArgs = {joined, part};
                    joined = ((Resources) this.payload).getString(2131886242, formatArgs);
                }
            }
        }
        return joined;
    }

    public void onAudioSinkError(Exception exc) {
        Assertions.logError("MediaCodecAudioRenderer", "Audio sink error", exc);
        SignupCallback signupCallback = ((AudioRendererOwner) this.payload).callback;
        Handler handler = (Handler) signupCallback.handler;
        // With no handler, the error is only logged.
        if (handler != null) {
            handler.post(new AudioSinkErrorTask(signupCallback, exc, 5));
        }
    }
}
