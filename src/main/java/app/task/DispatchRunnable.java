/*
 * Runs one of several small UI tasks on behalf of another object, chosen by a numeric id and
 * applied to a target that the chosen branch casts to the type it expects. The largest branch
 * fills a ShowContent screen: it loads Quran verses, prayers or reading answers, builds one text
 * or image box per item, attaches a streaming voice player for suras, and restores the saved
 * scroll position. The other branches update a player's seek bar once a second, reset a back-press
 * flag, move from the splash screen to login, load moon events, or fade a toggle animation down to
 * zero.
 */
package app.task;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); an id with no matching case makes run() do nothing.
     */
    public final int taskId;
    /**
     * Cast in each branch to the type it needs, so a target of the wrong type throws
     * ClassCastException when run() executes.
     */
    public final Object target;

    public DispatchRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Object target = this.target;
        switch (taskId) {
            case 0:
                final ShowContent showContent = (ShowContent) target;
                showContent.loadingView.setVisibility(View.VISIBLE);
                ShowContent repositoryContext = showContent.context;
                ContentRepository contentRepository = new ContentRepository(repositoryContext);
                ArrayList items = null;
                int contentType = showContent.contentType;
                // Type 1 is a sura, 2 a prayer category and 3 the answer list; each sets items,
                // which the rendering loop below walks.
                if (contentType == 1) {
                    int suraNumber = QuranActivity.suraNumber;
                    ArrayList ayehs = new ArrayList();
                    String quranTable = contentRepository.quranTable;
                    String translationTable = contentRepository.translationTable;
                    // Joins each verse with its translation on sura number and verse number, where
                    // the translation table names that column ayeh, so each row yields sura, verse
                    // number, Arabic text and translation text.
                    String query = "SELECT " + quranTable + ".sura," + quranTable + ".ayah," + quranTable + ".text," + translationTable + ".text FROM " + quranTable + " INNER JOIN " + translationTable + " ON " + quranTable + ".sura = " + translationTable + ".sura AND " + quranTable + ".ayah = " + translationTable + ".ayeh WHERE " + quranTable + ".sura = " + suraNumber;
                    Cursor quranCursor = contentRepository.database.rawQuery(query, null);
                    try {
                        if (quranCursor.moveToFirst()) {
                            do {
                                // A row that fails to convert is skipped and the rest are still
                                // read; a failure outside this try ends the loop, and finally
                                // closes the cursor either way.
                                try {
                                    Ayeh ayeh = new Ayeh(quranCursor.getInt(0), quranCursor.getInt(1), quranCursor.getString(2), quranCursor.getString(3));
                                    ayehs.add(ayeh);
                                } catch (Exception unused) {
                                }
                            } while (quranCursor.moveToNext());
                        }
                    } catch (Exception unused2) {
                    } finally {
                        quranCursor.close();
                    }
                    // The key is Q plus the sura number, for example Q2, and later names the
                    // stored scroll position.
                    showContent.contentKey = "Q" + QuranActivity.suraNumber;
                    showContent.titleText.setText(QuranActivity.suraName);
                    Log.w("show", "online voice section started");
                    // The stream address is built from the reciter preference "qare", defaulting
                    // to 0, and the sura number.
                    String voiceUrl = new StringBuilder("https://media.example/quran/")
                            .append(showContent.settings.preferences.getInt("qare", 0)).append("/q")
                            .append(QuranActivity.suraNumber).append(".mp3").toString();
                    if (!voiceUrl.startsWith("http://") && !voiceUrl.startsWith("https://")) {
                        voiceUrl = "http://".concat(voiceUrl);
                    }
                    Log.e("AudioLog>>>>>", "Voice url is: " + voiceUrl);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ShowContent playerViewContext = showContent.context;
                    VoicePlayerView voicePlayer = new VoicePlayerView(playerViewContext);
                    showContent.voicePlayer = voicePlayer;
                    String contentKey = showContent.contentKey;
                    int reciter = showContent.settings.preferences.getInt("qare", 0);
                    voicePlayer.online = true;
                    voicePlayer.url = voiceUrl;
                    voicePlayer.trackName = contentKey;
                    voicePlayer.reciter = reciter;
                    // The layout must be inflated into the player before the findViewById calls
                    // below, which look up its child views.
                    View.inflate(voicePlayer.getContext(), R.layout.voice_player, voicePlayer);
                    voicePlayer.progressBar = (ProgressBar) voicePlayer.findViewById(R.id.loading_progress);
                    voicePlayer.seekBar = (SeekBar) voicePlayer.findViewById(R.id.player_seek);
                    voicePlayer.timeText = (TextView) voicePlayer.findViewById(R.id.player_time);
                    voicePlayer.durationText = (TextView) voicePlayer.findViewById(R.id.player_duration);
                    voicePlayer.pauseButton = (ImageView) voicePlayer.findViewById(R.id.pause);
                    voicePlayer.playButton = (ImageView) voicePlayer.findViewById(R.id.play_button);
                    // Starts in a stopped state: play shown, pause hidden, no spinner, no duration
                    // and a disabled seek bar.
                    voicePlayer.pauseButton.setVisibility(View.INVISIBLE);
                    voicePlayer.playButton.setVisibility(View.VISIBLE);
                    voicePlayer.progressBar.setVisibility(View.INVISIBLE);
                    voicePlayer.durationText.setText("");
                    voicePlayer.seekBar.setEnabled(false);
                    // the player streams the recitation; play and pause both toggle it
                    ShowContent playerContext = voicePlayer.showContent;
                    // The listener is added to the new player before preparation starts, so it is
                    // registered when prepareOnline runs.
                    ExoPlayerImpl player = voicePlayer.player = new ExoPlayerImpl();
                    PlayerEventListener playerEventListener = new PlayerEventListener(voicePlayer);
                    player.listeners.add(playerEventListener);
                    voicePlayer.playButton.setOnClickListener(new PlayToggleListener(voicePlayer, 1));
                    voicePlayer.pauseButton.setOnClickListener(new PlayToggleListener(voicePlayer, 1));
                    voicePlayer.seekBar.setOnSeekBarChangeListener(new SeekListener(voicePlayer, 0));
                    // online was set to true just above, so this path always calls prepareOnline.
                    if (voicePlayer.online) {
                        String url = voicePlayer.url;
                        String trackName = voicePlayer.trackName;
                        voicePlayer.prepareOnline(voicePlayer.reciter, url, trackName, false);
                    } else {
                        voicePlayer.prepareLocal(playerContext, voicePlayer.trackName, voicePlayer.reciter, false);
                    }
                    showContent.playerContainer.addView(showContent.voicePlayer, layoutParams);
                    showContent.playerContainer.setVisibility(View.VISIBLE);
                    items = ayehs;
                } else if (contentType == 2) {
                    int categoryNum = ListDoaeActivity.categoryNum;
                    ArrayList doaes = new ArrayList();
                    try {
                        // try-with-resources closes this cursor; bad rows are skipped just as in
                        // the verse query.
                        try (Cursor doaeCursor = contentRepository.database.rawQuery("SELECT text,trans FROM " + contentRepository.doaeTable + " WHERE id_mun = " + categoryNum, null)) {
                            if (doaeCursor.moveToFirst()) {
                                do {
                                    try {
                                        String text = doaeCursor.getString(0);
                                        String trans = doaeCursor.getString(1);
                                        Doae doae = new Doae(categoryNum, text, trans);
                                        doaes.add(doae);
                                    } catch (Exception unused3) {
                                    }
                                } while (doaeCursor.moveToNext());
                            }
                        }
                    } catch (Exception unused4) {
                    }
                    // Prayer keys are M plus the category number, for example M5.
                    showContent.contentKey = "M" + ListDoaeActivity.categoryNum;
                    showContent.titleText.setText(ListDoaeActivity.categoryTitle);
                    items = doaes;
                } else if (contentType == 3) {
                    // Answers come ready-made from PageKartActivity, with no database query and no
                    // voice player.
                    ArrayList<Translate> answers = PageKartActivity.answers;
                    showContent.titleText.setText("جوابیه فال");
                    items = answers;
                }
                // The repository can be closed here because every item was already copied into an
                // in-memory list.
                contentRepository.close();
                // Each item is read as a Translate and may add an image box, a text box, both or
                // neither.
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Translate translate = (Translate) it.next();
                    if (translate.getImage() != null && !translate.getImage().isEmpty()) {
                        View imageBox = showContent.inflater.inflate(R.layout.box_image, null);
                        ImageView imageView = (ImageView) imageBox.findViewById(R.id.img_view);
                        // File extensions are removed to form a drawable name, so "rose.png" is
                        // looked up as drawable "rose"; replace removes matches anywhere in the
                        // name, not only at the end.
                        String imageName = translate.getImage().replace(".png", "").replace(".webp", "").replace(".jpg", "").replace(".jpeg", "").replace(".gif", "");
                        imageView.setImageResource(showContent.getResources().getIdentifier(imageName, "drawable", showContent.getPackageName()));
                        showContent.contentLayout.addView(imageBox);
                    }
                    if (!translate.getText().isEmpty()) {
                        // A translation that is empty or just "0" after trimming counts as none,
                        // and the text is shown alone in a plain box.
                        if (translate.getTrans().isEmpty() || translate.getTrans().trim().equals("0")) {
                            View textBox = showContent.inflater.inflate(R.layout.box_text, null);
                            TextView boxText = (TextView) textBox.findViewById(R.id.text_box);
                            boxText.setTextSize(showContent.textSize);
                            boxText.setTypeface(showContent.typeface);
                            boxText.setLineSpacing(1.0f, 1.0f);
                            boxText.setText(translate.getText());
                            showContent.contentLayout.addView(textBox);
                        } else {
                            View transBox = showContent.inflater.inflate(R.layout.box_text_trans, null);
                            TextView doaeText = (TextView) transBox.findViewById(R.id.text_doae);
                            TextView transText = (TextView) transBox.findViewById(R.id.text_doae_trans);
                            transText.setTextSize(showContent.textSize);
                            doaeText.setLineSpacing(1.0f, 1.0f);
                            doaeText.setBackgroundColor(showContent.getResources().getColor(R.color.trans_bg));
                            transText.setLineSpacing(1.0f, 1.0f);
                            transText.setBackgroundColor(showContent.getResources().getColor(R.color.page_bg));
                            // Quran text is drawn 6 points larger than the translation and prayer
                            // text 2 larger, so with textSize 18 that gives 24 and 20. The verse
                            // number is passed through DateValidator.toLocalDigits and placed in
                            // parentheses after the text.
                            if (showContent.contentType == 1) {
                                doaeText.setTextSize(showContent.textSize + 6);
                                doaeText.setText("\n" + translate.getText() + " (" + DateValidator.toLocalDigits(((Ayeh) translate).getAyeh() + ")\n"));
                            } else {
                                doaeText.setTextSize(showContent.textSize + 2);
                                doaeText.setText(translate.getText());
                            }
                            transText.setText(translate.getTrans());
                            showContent.contentLayout.addView(transBox);
                        }
                    }
                }
                showContent.contentLayout.setVisibility(View.VISIBLE);
                int contentKind = showContent.contentType;
                // Answers of type 3 have no saved position. Suras and prayers read it from a
                // preferences file whose name and key are both C plus contentKey, for example CQ2,
                // and default to 0.
                if (contentKind == 1 || contentKind == 2) {
                    // restore the last saved reading position
                    int scrollY = showContent.getSharedPreferences("C" + showContent.contentKey, Context.MODE_PRIVATE).getInt("C" + showContent.contentKey, 0);
                    // The scroll is posted 200 ms later, so it runs after this pass has finished
                    // adding the content views.
                    new Handler().postDelayed(new DeferredAction(scrollY, 0, showContent), 200L);
                }
                // The dialog is dismissed only if it is still showing.
                if (showContent.loadingDialog.isShowing()) {
                    showContent.loadingDialog.dismiss();
                    return;
                }
                return;
            case 1:
                // Seek-bar ticker: while the player is playing, it moves the bar and the time text
                // to the current position in whole seconds.
                VoicePlayerView playerView = (VoicePlayerView) target;
                AudioPlayer audioPlayer = playerView.player;
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    // Milliseconds become seconds by integer division, so 83500 ms gives 83.
                    int currentPosition = (int) (playerView.player.getCurrentPosition() / 1000);
                    playerView.seekBar.setProgress(currentPosition);
                    VoicePlayerView.updateProgress(playerView, currentPosition);
                }
                // Reposts itself every second whether or not audio is playing, so the tick keeps
                // running on this handler.
                playerView.handler.postDelayed(this, 1000L);
                return;
            case 16:
                ((MainActivity) target).backPressedOnce = false;
                return;
            case 17:
                SplashActivity splashActivity = (SplashActivity) target;
                // Login is started before the splash screen is finished, so the splash screen is
                // not left on the back stack.
                splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
                splashActivity.finish();
                return;
            case 19:
                try {
                    // Any exception from loading moon events is printed and swallowed, so the task
                    // fails quietly.
                    ScorpioMoonActivity.loadMoonEvents((ScorpioMoonActivity) target);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                // Fades the animator's current value down to 0 over 500 ms and marks state 3.
                ToggleAnimator toggleAnimator = (ToggleAnimator) target;
                int state = toggleAnimator.state;
                ValueAnimator valueAnimator = toggleAnimator.animator;
                // State 1 cancels the running animation first, state 2 goes straight to the fade,
                // and any other state leaves the animator alone.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                toggleAnimator.state = 3;
                // The fade starts from the current animated value, for example 0.6, so there is no
                // jump when it reverses.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
        }
    }
}
