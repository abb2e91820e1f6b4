package app.task;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.I_2;
import androidx.fragment.app.m_2;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import appstate.AppState;

import asserts.StateAssert;

import audio.AudioPlayer;

import builders.IdSet;

import intrinsics.Checks;

import collections.Sets;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import compat.ViewCompatState;

import content.ContentRepository;

import database.CodecSpec;

import drawer.DrawerLayoutParams;
import drawer.DrawerPeekState;

import io.CursorCloser;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.LoginActivity;
import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.SplashActivity;
import ir.galvolia.meta.activity.dini.ListDoaeActivity;
import ir.galvolia.meta.activity.dini.QuranActivity;
import ir.galvolia.meta.activity.faltale.PageKartActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;
import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.entities.Ayeh;
import ir.galvolia.meta.entities.Doae;
import ir.galvolia.meta.entities.Translate;
import ir.galvolia.meta.view.ShowContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

import jobs.JobQueue;
import jobs.JobRequest;
import jobs.QueuedJob;

import media.PlayerBuilder;

import n.k_2;

import net.ApiClient;

import options.UpstreamFactory;

import playback.PlayerSourceFactory;
import playback.TypedHolder;

import q0.A_2;

import recycler.AnimationRunner;
import recycler.FadeOutListener;
import recycler.ItemHolder;
import recycler.ToggleAnimator;

import refresh.Refresher;

import scroll.ScrollAnimation;
import scroll.SmoothScrollController;

import sheet.BottomSheetSettleTask;

import source.CachedSourceFactory;

import sqlite.InvalidationCallback;
import sqlite.TransactionSession;

import tracking.InvalidationObserver;

import w1.h_2;
import w1.z_2;

import widget.StateHolderView;

import x1.l_2;

/**
 * A single Runnable whose taskId picks what run() does. target must be of the type that case casts
 * it to, or run() throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public DispatchRunnable(int taskId, Object obj) {
        this.taskId = taskId;
        this.target = obj;
    }

    /**
     * Collects the ids of rows flagged invalidated = 1. When the result is not empty, a callback
     * must be set; it is notified before returning, and a missing callback throws
     * IllegalStateException. An empty result returns without touching the callback.
     */
    public IdSet queryInvalidatedIds() {
        l_2 invalidationTracker = (l_2) this.target;
        IdSet set = new IdSet();
        CodecSpec e3 = new CodecSpec("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0);
        Cursor query = invalidationTracker.database.query(e3);
        try {
            while (query.moveToNext()) {
                set.add(query.getInt(0));
            }
        } catch (Throwable th) {
            // Rethrowing inside try/finally closes the cursor with the original failure attached.
            // The normal path closes it below instead.
            try {
                throw th;
            } finally {
                CursorCloser.closeSafely(query, th);
            }
        }
        query.close();
        IdSet set2 = AppState.toTypedArray(set);
        if (!set2.ids.isEmpty()) {
            if (((l_2) this.target).callback != null) {
                InvalidationCallback callback = ((l_2) this.target).callback;
                if (callback != null) {
                    callback.notifyChanged();
                    return set2;
                }
                throw new IllegalArgumentException("Required value was null.");
            }
            throw new IllegalStateException("Required value was null.");
        }
        return set2;
    }

    @Override
    public final void run() {
        int i4 = this.taskId;
        int i10 = 3;
        Object obj = this.target;
        switch (i4) {
            case 0:
                final ShowContent showContent = (ShowContent) obj;
                showContent.loadingView.setVisibility(0);
                ShowContent showContent2 = showContent.context;
                ContentRepository contentRepository = new ContentRepository(showContent2);
                ArrayList arrayList = null;
                // contentType 1 loads a sura with its translation, 2 loads a prayer by id, and 3
                // shows the saved answers.
                int i11 = showContent.contentType;
                if (i11 == 1) {
                    int i12 = QuranActivity.suraNumber;
                    ArrayList arrayList2 = new ArrayList();
                    String str = contentRepository.quranTable;
                    String str2 = contentRepository.translationTable;
                    // The translation table names its verse column ayeh, while the Quran table
                    // uses ayah.
                    String str3 = "SELECT " + str + ".sura," + str + ".ayah," + str + ".text," + str2 + ".text FROM " + str + " INNER JOIN " + str2 + " ON " + str + ".sura = " + str2 + ".sura AND " + str + ".ayah = " + str2 + ".ayeh WHERE " + str + ".sura = " + i12;
                    Cursor rawQuery = contentRepository.database.rawQuery(str3, null);
                    try {
                        if (rawQuery.moveToFirst()) {
                            do {
                                // A row that fails to read is skipped on its own, and a failing
                                // query leaves the list empty. The cursor is always closed.
                                try {
                                    Ayeh ayeh = new Ayeh(rawQuery.getInt(0), rawQuery.getInt(1), rawQuery.getString(2), rawQuery.getString(3));
                                    arrayList2.add(ayeh);
                                } catch (Exception unused) {
                                }
                            } while (rawQuery.moveToNext());
                        }
                    } catch (Exception unused2) {
                    } finally {
                        rawQuery.close();
                    }
                    // contentKey also names the saved reading position below, for example "Q12"
                    // gives the preferences file and key "CQ12".
                    showContent.contentKey = "Q" + QuranActivity.suraNumber;
                    showContent.titleText.setText(QuranActivity.suraName);
                    Log.w("show", "online voice section started");
                    String str4 = u1.b_2.b(new StringBuilder("https://media.example/quran/")
                            .append(((SharedPreferences) showContent.settings.preferences).getInt("qare", 0)).append("/q"),
                            QuranActivity.suraNumber, ".mp3");
                    if (!str4.startsWith("http://") && !str4.startsWith("https://")) {
                        str4 = "http://".concat(str4);
                    }
                    Log.e("AudioLog>>>>>", "Voice url is: " + str4);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    ShowContent showContent3 = showContent.context;
                    HostActivity hostActivity = new HostActivity(showContent3);
                    showContent.voicePlayer = hostActivity;
                    String str5 = showContent.contentKey;
                    int b4 = ((SharedPreferences) showContent.settings.preferences).getInt("qare", 0);
                    hostActivity.online = true;
                    hostActivity.url = str4;
                    hostActivity.trackName = str5;
                    hostActivity.reciter = b4;
                    View.inflate(hostActivity.getContext(), 2131558589, hostActivity);
                    hostActivity.progressBar = (ProgressBar) hostActivity.findViewById(2131362352);
                    hostActivity.seekBar = (SeekBar) hostActivity.findViewById(2131362795);
                    hostActivity.timeText = (TextView) hostActivity.findViewById(2131362712);
                    hostActivity.durationText = (TextView) hostActivity.findViewById(2131362797);
                    hostActivity.pauseButton = (ImageView) hostActivity.findViewById(2131362522);
                    hostActivity.playButton = (ImageView) hostActivity.findViewById(2131362162);
                    // Only play is offered until the track is prepared. The seek bar stays
                    // disabled and the duration text empty until then.
                    hostActivity.pauseButton.setVisibility(4);
                    hostActivity.playButton.setVisibility(0);
                    hostActivity.progressBar.setVisibility(4);
                    hostActivity.durationText.setText("");
                    hostActivity.seekBar.setEnabled(false);
                    // player reading through the application's cached source
                    UpstreamFactory upstreamFactory = new UpstreamFactory(4);
                    CachedSourceFactory sourceFactory = new CachedSourceFactory(0);
                    sourceFactory.cache = MainApplication.cache;
                    sourceFactory.upstreamFactory = upstreamFactory;
                    sourceFactory.flags = 2;
                    ShowContent playerContext = hostActivity.showContent;
                    PlayerBuilder playerBuilder = new PlayerBuilder(playerContext);
                    TypedHolder sourceHolder = new TypedHolder(sourceFactory);
                    // Builder settings must be applied before build(), and checkState fails if it
                    // has already been built.
                    StateAssert.checkState(!playerBuilder.built);
                    playerBuilder.sourceSupplier = new PlayerSourceFactory(3, sourceHolder);
                    q0.i control = new q0.i();
                    StateAssert.checkState(!playerBuilder.built);
                    playerBuilder.controlSupplier = new PlayerSourceFactory(2, control);
                    A_2 player = hostActivity.player = playerBuilder.build();
                    PlayerEventListener playerEventListener = new PlayerEventListener(hostActivity);
                    player.m.a(playerEventListener);
                    hostActivity.playButton.setOnClickListener(new PlayerClickListener(hostActivity, 0));
                    hostActivity.pauseButton.setOnClickListener(new PlayerClickListener(hostActivity, 1));
                    hostActivity.seekBar.setOnSeekBarChangeListener(new SeekBarListener(hostActivity, 0));
                    if (hostActivity.online) {
                        String url = hostActivity.url;
                        String trackName = hostActivity.trackName;
                        hostActivity.prepareOnline(hostActivity.reciter, url, trackName, false);
                    } else {
                        hostActivity.prepareLocal(playerContext, hostActivity.trackName, hostActivity.reciter, false);
                    }
                    showContent.playerContainer.addView(showContent.voicePlayer, layoutParams);
                    showContent.playerContainer.setVisibility(0);
                    arrayList = arrayList2;
                } else if (i11 == 2) {
                    int i13 = ListDoaeActivity.doaeId;
                    ArrayList arrayList3 = new ArrayList();
                    try {
                        try (Cursor rawQuery2 = contentRepository.database.rawQuery("SELECT text,trans FROM " + contentRepository.doaeTable + " WHERE id_mun = " + i13, null)) {
                            if (rawQuery2.moveToFirst()) {
                                do {
                                    try {
                                        String string = rawQuery2.getString(0);
                                        String string2 = rawQuery2.getString(1);
                                        Doae doae = new Doae(i13, string, string2);
                                        arrayList3.add(doae);
                                    } catch (Exception unused3) {
                                    }
                                } while (rawQuery2.moveToNext());
                            }
                        }
                    } catch (Exception unused4) {
                    }
                    showContent.contentKey = "M" + ListDoaeActivity.doaeId;
                    showContent.titleText.setText(ListDoaeActivity.doaeTitle);
                    arrayList = arrayList3;
                } else if (i11 == 3) {
                    ArrayList<Translate> arrayList4 = PageKartActivity.answers;
                    showContent.titleText.setText("جوابیه فال");
                    arrayList = arrayList4;
                }
                contentRepository.close();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Translate translate = (Translate) it.next();
                    if (translate.getImage() != null && !translate.getImage().isEmpty()) {
                        View inflate = showContent.inflater.inflate(R.layout.box_image, null);
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_view);
                        // The extension is stripped so the name can be looked up as a drawable, so
                        // "rose.png" resolves as "rose". A name with no matching drawable gets
                        // resource id 0.
                        String replace = translate.getImage().replace(".png", "").replace(".webp", "").replace(".jpg", "").replace(".jpeg", "").replace(".gif", "");
                        imageView.setImageResource(showContent.getResources().getIdentifier(replace, "drawable", showContent.getPackageName()));
                        showContent.contentLayout.addView(inflate);
                    }
                    if (!translate.getText().isEmpty()) {
                        // A translation that is empty or just "0" is treated as absent, and the
                        // text is shown alone.
                        if (translate.getTrans().isEmpty() || translate.getTrans().trim().equals("0")) {
                            View inflate2 = showContent.inflater.inflate(R.layout.box_text, null);
                            TextView textView = (TextView) inflate2.findViewById(2131362657);
                            textView.setTextSize(showContent.textSize);
                            textView.setTypeface(showContent.typeface);
                            textView.setLineSpacing(1.0f, 1.0f);
                            textView.setText(translate.getText());
                            showContent.contentLayout.addView(inflate2);
                        } else {
                            View inflate3 = showContent.inflater.inflate(R.layout.box_text_trans, null);
                            TextView textView2 = (TextView) inflate3.findViewById(R.id.text_doae);
                            TextView textView3 = (TextView) inflate3.findViewById(R.id.text_doae_trans);
                            textView3.setTextSize(showContent.textSize);
                            textView2.setLineSpacing(1.0f, 1.0f);
                            textView2.setBackgroundColor(showContent.getResources().getColor(R.color.trans_bg));
                            textView3.setLineSpacing(1.0f, 1.0f);
                            textView3.setBackgroundColor(showContent.getResources().getColor(R.color.page_bg));
                            // The Ayeh cast holds only for contentType 1, where the list came from
                            // the sura query. The verse number is appended after the text.
                            if (showContent.contentType == 1) {
                                textView2.setTextSize(showContent.textSize + 6);
                                textView2.setText("\n" + translate.getText() + " (" + b3.b_2.e(((Ayeh) translate).getAyeh() + ")\n"));
                            } else {
                                textView2.setTextSize(showContent.textSize + 2);
                                textView2.setText(translate.getText());
                            }
                            textView3.setText(translate.getTrans());
                            showContent.contentLayout.addView(inflate3);
                        }
                    }
                }
                showContent.contentLayout.setVisibility(0);
                int i14 = showContent.contentType;
                if (i14 == 1 || i14 == 2) {
                    // restore the last saved reading position
                    int i15 = showContent.getSharedPreferences("C" + showContent.contentKey, 0).getInt("C" + showContent.contentKey, 0);
                    // The saved position defaults to 0 when none was stored, and it is applied 200
                    // ms after the content views are added.
                    new Handler().postDelayed(new RestorePositionTask(i15, 0, showContent), 200L);
                }
                // The loading dialog is dismissed only if it is still showing.
                if (showContent.loadingDialog.isShowing()) {
                    showContent.loadingDialog.dismiss();
                    return;
                }
                return;
            case 1:
                HostActivity hostActivity2 = (HostActivity) obj;
                AudioPlayer audioPlayer = hostActivity2.player;
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    // Position is in milliseconds, so 83500 becomes 83 seconds for the seek bar.
                    int currentPosition = (int) (hostActivity2.player.getCurrentPosition() / 1000);
                    hostActivity2.seekBar.setProgress(currentPosition);
                    HostActivity.updateProgress(hostActivity2, currentPosition);
                }
                // Re-posts itself every second whether or not audio is playing, so the loop runs
                // until it is removed from the handler.
                hostActivity2.handler.postDelayed(this, 1000L);
                return;
            case 2:
                ((Refresher) obj).refresh();
                return;
            case 3:
                View view = ((TextInputLayout) obj).n_3.r;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 4:
                ViewPager viewPager = (ViewPager) obj;
                viewPager.setScrollState(0);
                viewPager.p();
                return;
            case 5:
                SmoothScrollController smoothScrollController = (SmoothScrollController) obj;
                if (smoothScrollController.running) {
                    ScrollAnimation scrollAnimation = smoothScrollController.animation;
                    View view2 = smoothScrollController.view;
                    // The first frame after start resets the timing, so the deltas below are
                    // measured from now rather than from an old run.
                    if (smoothScrollController.started) {
                        smoothScrollController.started = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollAnimation.startTime = currentAnimationTimeMillis;
                        scrollAnimation.stopTime = -1L;
                        scrollAnimation.lastDeltaTime = currentAnimationTimeMillis;
                        scrollAnimation.stopValue = 0.5f;
                    }
                    long j = scrollAnimation.stopTime;
                    // Stops once the ramp-down period after the stop time has passed, or as soon
                    // as the list can no longer scroll. Either way this runnable is not posted
                    // again.
                    if ((j > 0 && AnimationUtils.currentAnimationTimeMillis() > j + scrollAnimation.rampDownDuration) || !smoothScrollController.canScroll()) {
                        smoothScrollController.running = false;
                        return;
                    }
                    // Action 3 is ACTION_CANCEL. It is sent once, so the view drops any gesture it
                    // was tracking before the list starts moving under it.
                    if (smoothScrollController.touchCancelPending) {
                        smoothScrollController.touchCancelPending = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        view2.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    if (scrollAnimation.lastDeltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float a4 = scrollAnimation.valueAt(currentAnimationTimeMillis2);
                    long j2 = currentAnimationTimeMillis2 - scrollAnimation.lastDeltaTime;
                    scrollAnimation.lastDeltaTime = currentAnimationTimeMillis2;
                    // 4a(1 - a) is 0 at a = 0 and a = 1 and peaks at 1 when a = 0.5. For example,
                    // a = 0.5, 16 ms elapsed and velocity 0.5 give 16 * 1 * 0.5 = 8 pixels.
                    int i16 = (int) (j2 * (a4 * 4.0f + -4.0f * a4 * a4) * scrollAnimation.velocity);
                    smoothScrollController.listView.scrollListBy(i16);
                    WeakHashMap weakHashMap = ViewCompatState.viewTags;
                    // Re-posts itself for the next animation frame for as long as running stays
                    // true.
                    view2.postOnAnimation(this);
                    return;
                }
                return;
            case 6:
                ((W.d_2) obj).p(0);
                return;
            case 7:
                DrawerPeekState drawerPeekState = (DrawerPeekState) obj;
                int peekOffset = drawerPeekState.dragger.o;
                boolean z = drawerPeekState.gravity == 3;
                DrawerLayout drawerLayout = drawerPeekState.drawerLayout;
                View peekView;
                if (z) {
                    View d10 = drawerLayout.d(3);
                    // Gravity 3 is LEFT. The peek position is the drawer's negative width plus the
                    // offset: width 300 and offset 20 put its left edge at -280. For RIGHT (5) the
                    // position is the layout width minus the offset.
                    int i17 = (d10 != null ? -d10.getWidth() : 0) + peekOffset;
                    peekView = d10;
                    peekOffset = i17;
                } else {
                    peekView = drawerLayout.d(5);
                    peekOffset = drawerLayout.getWidth() - peekOffset;
                }
                if (peekView != null) {
                    // Moves the drawer only if it is still further hidden than the peek position,
                    // so a drawer that is already out is never pulled back.
                    if (((z && peekView.getLeft() < peekOffset) || (!z && peekView.getLeft() > peekOffset)) && drawerLayout.g(peekView) == 0) {
                        DrawerLayoutParams drawerLayoutParams = (DrawerLayoutParams) peekView.getLayoutParams();
                        drawerPeekState.dragger.s(peekView, peekOffset, peekView.getTop());
                        drawerLayoutParams.isPeeking = true;
                        drawerLayout.invalidate();
                        // Closes the drawer on the opposite side. i10 holds 3, which is LEFT, for
                        // when this drawer is RIGHT.
                        View d11 = drawerLayout.d(drawerPeekState.gravity == 3 ? 5 : i10);
                        if (d11 != null) {
                            drawerLayout.b(d11);
                        }
                        // Children get a single cancel event to drop touches in progress. The flag
                        // C stops this from repeating on later peeks.
                        if (!drawerLayout.C) {
                            long uptimeMillis2 = SystemClock.uptimeMillis();
                            MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for (int i19 = 0; i19 < childCount; i19++) {
                                drawerLayout.getChildAt(i19).dispatchTouchEvent(obtain2);
                            }
                            obtain2.recycle();
                            drawerLayout.C = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 8:
                androidx.fragment.app.e animationEnd = (androidx.fragment.app.e) obj;
                animationEnd.b.endViewTransition(animationEnd.c);
                animationEnd.d.d();
                return;
            case 9:
                m_2 dialogFragment = (m_2) obj;
                dialogFragment.g0.onDismiss(dialogFragment.o0);
                return;
            case 10:
                ((I_2) obj).z(true);
                return;
            case 11:
                LiveData liveData = (LiveData) obj;
                Object pendingValue;
                // The pending value is taken and reset to the sentinel under the lock, so any
                // value posted after this point waits for the next dispatch. The value is then set
                // outside the lock.
                synchronized (liveData.a) {
                    pendingValue = liveData.f;
                    liveData.f = LiveData.k;
                }
                liveData.f(pendingValue);
                return;
            case 12:
                BottomSheetSettleTask bottomSheetSettleTask = (BottomSheetSettleTask) obj;
                // The posted flag is cleared first so that a later settle request can post this
                // task again.
                bottomSheetSettleTask.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetSettleTask.behavior;
                W.d_2 dragHelper = bottomSheetBehavior.M;
                // Keeps settling while the drag helper still reports movement. Otherwise, if the
                // state is still 2, the target state is applied directly.
                if (dragHelper != null && dragHelper.g()) {
                    bottomSheetSettleTask.continueSettling(bottomSheetSettleTask.targetState);
                    return;
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.K(bottomSheetSettleTask.targetState);
                    return;
                } else {
                    return;
                }
            case 13:
                StateHolderView stateHolderView = (StateHolderView) obj;
                stateHolderView.pendingState = null;
                stateHolderView.drawableStateChanged();
                return;
            case 14:
                SearchView$SearchAutoComplete searchView$SearchAutoComplete = (SearchView$SearchAutoComplete) obj;
                // Shows the keyboard only when a request is pending, and clears the flag so the
                // keyboard is shown once per request.
                if (searchView$SearchAutoComplete.q) {
                    ((InputMethodManager) searchView$SearchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchView$SearchAutoComplete, 0);
                    searchView$SearchAutoComplete.q = false;
                    return;
                }
                return;
            case 15:
                ActionMenuView actionMenuView = ((Toolbar) obj).l;
                k_2 actionMenuPresenter;
                // Either the menu view or its presenter may be null, and in that case nothing
                // happens.
                if (actionMenuView == null || (actionMenuPresenter = actionMenuView.E) == null) {
                    return;
                }
                actionMenuPresenter.l();
                return;
            case 16:
                ((MainActivity) obj).backPressedOnce = false;
                return;
            case 17:
                SplashActivity splashActivity = (SplashActivity) obj;
                // finish() removes the splash screen, so going back from login does not return to
                // it.
                splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
                splashActivity.finish();
                return;
            case 18:
                // Drains the queue until pollJob returns null. Polling happens under the queue
                // lock, but each job runs outside it so other threads can enqueue meanwhile.
                while (true) {
                    JobQueue jobQueue = (JobQueue) obj;
                    QueuedJob queuedJob;
                    synchronized (jobQueue) {
                        queuedJob = jobQueue.pollJob();
                    }
                    if (queuedJob == null) {
                        return;
                    }
                    JobRequest request = queuedJob.request;
                    Checks.checkNotNull(request);
                    JobQueue jobQueue3 = (JobQueue) this.target;
                    Level level = Level.FINE;
                    boolean isLoggable = JobQueue.logger.isLoggable(level);
                    // Timing is taken only when FINE logging is on. Otherwise j3 stays -1 and is
                    // never read.
                    long j3;
                    if (isLoggable) {
                        request.config.dispatcher.getClass();
                        j3 = System.nanoTime();
                        ApiClient.logEvent(queuedJob, request, "starting");
                    } else {
                        j3 = -1L;
                    }
                    try {
                        JobQueue.runJob(jobQueue3, queuedJob);
                    } catch (Throwable th) {
                        // hand the remaining jobs to a new thread before failing this one
                        try {
                            ((ThreadPoolExecutor) jobQueue3.backend.executor).execute(this);
                            throw th;
                        } finally {
                            if (isLoggable) {
                                request.config.dispatcher.getClass();
                                ApiClient.logEvent(queuedJob, request, "failed a run in ".concat(ApiClient.formatDuration(System.nanoTime() - j3)));
                            }
                        }
                    }
                    if (isLoggable) {
                        request.config.dispatcher.getClass();
                        ApiClient.logEvent(queuedJob, request, "finished run in ".concat(ApiClient.formatDuration(System.nanoTime() - j3)));
                    }
                }
            case 19:
                try {
                    ScorpioMoonActivity.loadMoonEvents((ScorpioMoonActivity) obj);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 20:
                ToggleAnimator toggleAnimator = (ToggleAnimator) obj;
                // State 1 cancels the running animation before reversing it. State 2 reverses from
                // where it is now. Any other state does nothing. Both paths fade from the current
                // value to 0 over 500 ms and end in state 3.
                int i20 = toggleAnimator.state;
                ValueAnimator valueAnimator = toggleAnimator.animator;
                if (i20 != 1) {
                    if (i20 != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                toggleAnimator.state = 3;
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 21:
                RecyclerView recyclerView2 = (RecyclerView) obj;
                z_2 itemAnimator = recyclerView2.U;
                if (itemAnimator != null) {
                    h_2 defaultItemAnimator = (h_2) itemAnimator;
                    ArrayList arrayList5 = defaultItemAnimator.h;
                    boolean isEmpty = arrayList5.isEmpty();
                    ArrayList arrayList6 = defaultItemAnimator.j;
                    boolean isEmpty2 = arrayList6.isEmpty();
                    ArrayList arrayList7 = defaultItemAnimator.k;
                    boolean isEmpty3 = arrayList7.isEmpty();
                    ArrayList arrayList8 = defaultItemAnimator.i;
                    boolean isEmpty4 = arrayList8.isEmpty();
                    // Removals start first. Moves and changes wait for the remove duration, and
                    // additions wait for removals plus the longer of the move and change
                    // durations. With d = 120, e = 250 and f = 200, additions start after 120 +
                    // 250 = 370 ms.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        int size = arrayList5.size();
                        for (int i21 = 0; i21 < size; i21++) {
                            ItemHolder itemHolder = (ItemHolder) arrayList5.get(i21);
                            View itemView = itemHolder.itemView;
                            ViewPropertyAnimator animate = itemView.animate();
                            defaultItemAnimator.q.add(itemHolder);
                            animate.setDuration(defaultItemAnimator.d).alpha(0.0f).setListener(new FadeOutListener(defaultItemAnimator, itemHolder, animate, itemView)).start();
                        }
                        arrayList5.clear();
                        if (!isEmpty2) {
                            // Each batch is copied into its own list before the shared list is
                            // cleared, so the runner keeps its batch even if new items are queued
                            // meanwhile.
                            ArrayList arrayList9 = new ArrayList();
                            arrayList9.addAll(arrayList6);
                            defaultItemAnimator.m.add(arrayList9);
                            arrayList6.clear();
                            AnimationRunner animationRunner = new AnimationRunner(defaultItemAnimator, arrayList9, 0);
                            if (isEmpty) {
                                animationRunner.run();
                            } else {
                                View view3 = ((w1.g_2) arrayList9.get(0)).a.itemView;
                                WeakHashMap weakHashMap2 = ViewCompatState.viewTags;
                                view3.postOnAnimationDelayed(animationRunner, defaultItemAnimator.d);
                            }
                        }
                        if (!isEmpty3) {
                            ArrayList arrayList10 = new ArrayList();
                            arrayList10.addAll(arrayList7);
                            defaultItemAnimator.n.add(arrayList10);
                            arrayList7.clear();
                            AnimationRunner animationRunner2 = new AnimationRunner(defaultItemAnimator, arrayList10, 1);
                            if (isEmpty) {
                                animationRunner2.run();
                            } else {
                                View view4 = ((w1.f_2) arrayList10.get(0)).a.itemView;
                                WeakHashMap weakHashMap3 = ViewCompatState.viewTags;
                                view4.postOnAnimationDelayed(animationRunner2, defaultItemAnimator.d);
                            }
                        }
                        if (!isEmpty4) {
                            ArrayList arrayList11 = new ArrayList();
                            arrayList11.addAll(arrayList8);
                            defaultItemAnimator.l.add(arrayList11);
                            arrayList8.clear();
                            AnimationRunner animationRunner3 = new AnimationRunner(defaultItemAnimator, arrayList11, 2);
                            if (isEmpty && isEmpty2 && isEmpty3) {
                                animationRunner3.run();
                            } else {
                                long j4 = isEmpty ? 0L : defaultItemAnimator.d;
                                long max = j4 + Math.max(!isEmpty2 ? defaultItemAnimator.e : 0L, !isEmpty3 ? defaultItemAnimator.f : 0L);
                                View view5 = ((ItemHolder) arrayList11.get(0)).itemView;
                                WeakHashMap weakHashMap4 = ViewCompatState.viewTags;
                                view5.postOnAnimationDelayed(animationRunner3, max);
                            }
                        }
                    }
                }
                // Cleared in every case, even when there is no item animator, so the next request
                // can post this task again.
                recyclerView2.v0 = false;
                return;
            case 22:
                ((StaggeredGridLayoutManager) obj).C0();
                return;
            default:
                l_2 invalidationTracker = (l_2) obj;
                Lock h2 = invalidationTracker.database.readWriteLock.readLock();
                Checks.checkNotNullExpressionValue(h2, "readWriteLock.readLock()");
                h2.lock();
                Set set;
                try {
                    // The read lock keeps the database from being closed while the check runs.
                    // compareAndSet(true, false) lets only one run use up a pending refresh, and a
                    // read-only database is skipped before a transaction is opened.
                    if (((l_2) this.target).isEnabled() && ((l_2) this.target).pendingRefresh.compareAndSet(true, false) && !((l_2) this.target).database.getOpenHelper().getWritableDatabase().isReadOnly()) {
                        TransactionSession writableDatabase = ((l_2) this.target).database.getOpenHelper().getWritableDatabase();
                        writableDatabase.beginTransaction();
                        try {
                            set = queryInvalidatedIds();
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            writableDatabase.endTransaction();
                        }
                    } else {
                        return;
                    }
                } catch (IllegalStateException e10) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e10);
                    set = Sets.EMPTY_SET;
                } catch (SQLiteException e11) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e11);
                    set = Sets.EMPTY_SET;
                } finally {
                    h2.unlock();
                    ((l_2) this.target).getClass();
                }
                // Observers are notified only after the read lock is released, and only while
                // holding the observers lock, so they are never notified during the transaction.
                if (!set.isEmpty()) {
                    l_2 invalidationTracker2 = (l_2) this.target;
                    synchronized (invalidationTracker2.observers) {
                        Iterator it2 = invalidationTracker2.observers.iterator();
                        while (it2.hasNext()) {
                            ((InvalidationObserver) ((Map.Entry) it2.next()).getValue()).onInvalidated(set);
                        }
                    }
                }
                return;
        }
    }
}
