/*
 * An integer kind fixed at construction selects the behaviour, and every method casts payload to
 * the type its role needs. Retrofit responses and failures drive either FormActivity (kind 23) or
 * ChangePasswordActivity (every other kind). The track-label methods read strings from a Resources
 * payload, so they need the Resources constructor. setSelected needs a SelectionSet payload, and
 * getCues needs a List. A method called under a kind whose payload has another type fails with
 * ClassCastException.
 */
package app.playback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import app.calendar.PersianDate;

import ir.galvolia.androidx.view.persiancalendarpicker.PersianPickerListener;
import ir.galvolia.meta.activity.faltale.AnswerActivity;
import ir.galvolia.meta.activity.faltale.FormActivity;
import ir.galvolia.meta.activity.settings.ChangePasswordActivity;
import ir.galvolia.meta.callback.CallbackServer;
import ir.galvolia.meta.activity.tools.HoursTavizatActivity;
import ir.galvolia.meta.R;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import media.TrackFormat;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.DialogUtil;
import base.BaseActivity;
import app.ui.HostActivity;
import kotlin.jvm.internal.Intrinsics;
import flags.SelectionSet;
import util.BuildInfo;

import ui.widget.MenuItemClickListener;

// One class serving many callback roles; `kind` selects the role and `payload` holds its target.
public class TypedDispatcher implements Callback, PersianPickerListener {

    /**
     * onResponse and onFailure test only for 23, and onDateSelected tests only for 18; every other
     * value takes their default path.
     */
    public final int kind;
    /**
     * Left null by the int constructor for kind 25.
     */
    public Object payload;

    public TypedDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * requireNonNull makes a null Resources fail here rather than later inside getString.
     */
    public TypedDispatcher(Resources resources) {
        this.kind = 29;
        Objects.requireNonNull(resources);
        this.payload = resources;
    }

    /**
     * Only the UUID is stored, as payload, under kind 0; version, data and keyIds are not kept.
     */
    public TypedDispatcher(UUID uuid, int version, byte[] data, UUID[] keyIds) {
        this.kind = 0;
        this.payload = uuid;
    }

    public TypedDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                {
                    Intrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
                    // Builds an OkHttp pool keeping at most 5 idle connections, each for up to 5
                    // minutes.
                    RealConnectionPool connectionPool = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES);
                    this.payload = connectionPool;
                    return;
                }
            case 21:
                // Keeps insertion order and ignores duplicate adds.
                this.payload = new LinkedHashSet<>();
                return;
            case 25:
                return;
            // Any kind not listed above gets an empty SelectionSet, which is the payload
            // setSelected casts to.
            default:
                this.payload = new SelectionSet();
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 23:
                {
                    CallbackServer body = (CallbackServer) response.body();
                    BaseActivity activity = (FormActivity) this.payload;
                    if (body != null && body.status.equals("ok")) {
                        // Kept in a static field so it survives this activity finishing two lines
                        // later. Each '*' becomes a line break, so "a*b" shows as two lines.
                        FormActivity.resultText = body.fild1.replace('*', '\n');
                        Intent intent = new Intent(activity, AnswerActivity.class);
                        intent.putExtra("part", 1);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // A null body, which Retrofit gives for non-2xx replies, shows the generic
                        // server error; a non-ok body shows the server's own message.
                        DialogUtil.show(1, activity, body != null ? body.message : activity.getResources().getString(R.string.error_server));
                    }
                    return;
                }
            default:
                {
                    CallbackServer body = (CallbackServer) response.body();
                    ChangePasswordActivity activity = (ChangePasswordActivity) this.payload;
                    if (body != null && body.status.equals("ok")) {
                        // The button and the progress dialog are restored on both branches, so the
                        // user can try again after a refusal.
                        activity.changePasswordButton.setEnabled(true);
                        activity.progressDialog.dismiss();
                        DialogUtil.show(1, activity, "تغییر رمز با موفقیت انجام شد");
                        activity.finish();
                    } else {
                        activity.changePasswordButton.setEnabled(true);
                        activity.progressDialog.dismiss();
                        DialogUtil.show(1, activity, body != null ? body.message : activity.getResources().getString(R.string.error_server));
                    }
                    return;
                }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 23:
                {
                    // Only logs; the form screen shows no dialog. A throwable with a null message
                    // makes requireNonNull throw here.
                    String message = t.getMessage();
                    Objects.requireNonNull(message);
                    Log.e("Tag", message);
                    return;
                }
            default:
                {
                    // Same cleanup as a refused change, but the message is always the generic
                    // server error.
                    ChangePasswordActivity activity = (ChangePasswordActivity) this.payload;
                    activity.changePasswordButton.setEnabled(true);
                    activity.progressDialog.dismiss();
                    DialogUtil.show(1, activity, activity.getResources().getString(R.string.error_server));
                    return;
                }
        }
    }

    /**
     * Models a single event at time 0. For example, -10 gives index 0, the event still ahead,
     * while 0 or later gives -1, no event left.
     */
    public int getNextEventTimeIndex(long timeUs) {
        if (timeUs < 0L) {
            return 0;
        }
        return -1;
    }

    /**
     * From time 0 onward, the whole payload list is returned, so this kind's payload must be a
     * List.
     */
    public List getCues(long timeUs) {
        if (timeUs >= 0L) {
            return (List) this.payload;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * These three page callbacks do nothing for every kind.
     */
    public void onStateChanged(int state) {
    }

    public void onSelected(int position) {
    }

    public void onScrolled(int position, float offset) {
    }

    /**
     * Always one, matching the single event at time 0 above.
     */
    public int getEventTimeCount() {
        return 1;
    }

    public void setSelected(int position, boolean selected) {
        // Only a true selected changes the set, by adding position.
        SelectionSet selectionSet = (SelectionSet) this.payload;
        if (selected) {
            selectionSet.add(position);
            return;
        }
    }

    public String buildLanguageLabel(TrackFormat trackFormat) {
        String language = trackFormat.language;
        boolean empty = TextUtils.isEmpty(language);
        String fallback = "";
        String displayName;
        // An empty tag or "und" skips the locale lookup, leaving only the role text.
        if (!empty && !"und".equals(language)) {
            Locale locale = Locale.forLanguageTag(language);
            Locale displayLocale;
            // Locale.Category is available on Android only from API 24; older versions fall back
            // to the plain default locale.
            if (BuildInfo.sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Cuts after the first code point, not the first char, so a letter stored as a
                    // surrogate pair is uppercased whole; "français" becomes "Français".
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
        // A language name and a role text are merged through the separator format; if either is
        // empty, the other is used alone.
        String label = joinWithSeparator(displayName, buildRoleFlagsLabel(trackFormat));
        // With no language or role text, the format's own label is used, and failing that, the
        // empty fallback.
        if (TextUtils.isEmpty(label)) {
            String formatLabel = trackFormat.label;
            label = !TextUtils.isEmpty(formatLabel) ? formatLabel : fallback;
        }
        return label;
    }

    public String buildRoleFlagsLabel(TrackFormat trackFormat) {
        int roleFlags = trackFormat.roleFlags;
        Resources resources = (Resources) this.payload;
        String label;
        // Each set bit appends one string in this fixed order. For example, roleFlags 6 (2|4)
        // yields the first two strings joined.
        if ((roleFlags & 2) != 0) {
            label = resources.getString(2131886246);
        } else {
            label = "";
        }
        if ((roleFlags & 4) != 0) {
            label = joinWithSeparator(label, resources.getString(2131886249));
        }
        if ((roleFlags & 8) != 0) {
            label = joinWithSeparator(label, resources.getString(2131886248));
        }
        // 0x440 matches when either 0x40 or 0x400 is set, and both add the same single string.
        if ((roleFlags & 0x440) != 0) {
            return joinWithSeparator(label, resources.getString(2131886247));
        }
        return label;
    }

    public String joinWithSeparator(String... parts) {
        String joined = "";
        for (String part : parts) {
            // Empty parts are skipped, and a null part throws NullPointerException.
            if (part.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part;
                } else {
                    Object[] formatArgs = {joined, part};
                    // The format resource takes the text so far and the new part, so parts a, b, c
                    // nest as format(format(a, b), c).
                    joined = ((Resources) this.payload).getString(2131886242, formatArgs);
                }
            }
        }
        return joined;
    }

    @Override
    public void onDateSelected(PersianDate date) {
        // Kind 18 is the birth-date picker of the fal list (AnswerActivity part 7), kind 19 the
        // date picker of the tools list (HoursTavizatActivity). payload is the MenuItemClickListener
        // that opened the picker; both screens read the date as "yyyy/m/d" from strdate.
        Activity activity = (Activity) ((MenuItemClickListener) this.payload).target;
        // Every kind other than 18 opens HoursTavizatActivity, not only kind 19.
        Intent intent = new Intent(activity, this.kind == 18 ? AnswerActivity.class : HoursTavizatActivity.class);
        if (this.kind == 18) {
            intent.putExtra("part", 7);
        }
        // Month and day are not zero-padded, so year 1400, month 3, day 5 becomes "1400/3/5".
        intent.putExtra("strdate", date.year() + "/" + date.month() + "/" + date.day());
        activity.startActivity(intent);
    }
}
