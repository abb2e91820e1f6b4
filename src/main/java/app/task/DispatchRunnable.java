package app.task;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import audio.AudioPlayer;

import content.ContentRepository;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.LoginActivity;
import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.SplashActivity;
import ir.galvolia.meta.activity.dini.ListDoaeActivity;
import ir.galvolia.meta.activity.dini.QuranActivity;
import ir.galvolia.meta.activity.faltale.PageKartActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;
import ir.galvolia.meta.entities.Ayeh;
import ir.galvolia.meta.entities.Doae;
import ir.galvolia.meta.entities.Translate;
import ir.galvolia.meta.view.ShowContent;

import java.util.ArrayList;
import java.util.Iterator;

import media.ExoPlayerImpl;

import recycler.ToggleAnimator;

import util.DateValidator;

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

    @Override
    public final void run() {
        int i4 = this.taskId;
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
                    String str4 = new StringBuilder("https://media.example/quran/")
                            .append(((SharedPreferences) showContent.settings.preferences).getInt("qare", 0)).append("/q")
                            .append(QuranActivity.suraNumber).append(".mp3").toString();
                    if (!str4.startsWith("http://") && !str4.startsWith("https://")) {
                        str4 = "http://".concat(str4);
                    }
                    Log.e("AudioLog>>>>>", "Voice url is: " + str4);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    ShowContent showContent3 = showContent.context;
                    VoicePlayerView hostActivity = new VoicePlayerView(showContent3);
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
                    // the player streams the recitation; play and pause both toggle it
                    ShowContent playerContext = hostActivity.showContent;
                    ExoPlayerImpl player = hostActivity.player = new ExoPlayerImpl();
                    PlayerEventListener playerEventListener = new PlayerEventListener(hostActivity);
                    player.listeners.add(playerEventListener);
                    hostActivity.playButton.setOnClickListener(new PlayToggleListener(hostActivity, 1));
                    hostActivity.pauseButton.setOnClickListener(new PlayToggleListener(hostActivity, 1));
                    hostActivity.seekBar.setOnSeekBarChangeListener(new SeekListener(hostActivity, 0));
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
                    int i13 = ListDoaeActivity.categoryNum;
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
                    showContent.contentKey = "M" + ListDoaeActivity.categoryNum;
                    showContent.titleText.setText(ListDoaeActivity.categoryTitle);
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
                                textView2.setText("\n" + translate.getText() + " (" + DateValidator.toLocalDigits(((Ayeh) translate).getAyeh() + ")\n"));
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
                    new Handler().postDelayed(new DeferredAction(i15, 0, showContent), 200L);
                }
                // The loading dialog is dismissed only if it is still showing.
                if (showContent.loadingDialog.isShowing()) {
                    showContent.loadingDialog.dismiss();
                    return;
                }
                return;
            case 1:
                VoicePlayerView hostActivity2 = (VoicePlayerView) obj;
                AudioPlayer audioPlayer = hostActivity2.player;
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    // Position is in milliseconds, so 83500 becomes 83 seconds for the seek bar.
                    int currentPosition = (int) (hostActivity2.player.getCurrentPosition() / 1000);
                    hostActivity2.seekBar.setProgress(currentPosition);
                    VoicePlayerView.updateProgress(hostActivity2, currentPosition);
                }
                // Re-posts itself every second whether or not audio is playing, so the loop runs
                // until it is removed from the handler.
                hostActivity2.handler.postDelayed(this, 1000L);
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
        }
    }
}
