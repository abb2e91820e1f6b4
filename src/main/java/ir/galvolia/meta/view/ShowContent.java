package ir.galvolia.meta.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.task.DispatchRunnable;
import app.task.VoicePlayerView;
import app.task.ShareOrCloseListener;

import base.BaseActivity;

import ir.galvolia.meta.R;
import ir.galvolia.meta.application.MainApplication;

import prefs.AppSettings;

/**
 * The reader: "part" 1 shows the sura chosen in QuranActivity with its translation and the
 * recitation player, 2 the prayer chosen in ListDoaeActivity, 3 the drawn tarot answers.
 * DispatchRunnable kind 0 fills it; the reading position (and the recitation position) is saved
 * on leaving and restored the next time the same content is opened.
 */
public class ShowContent extends BaseActivity {
    /** Whether a retried recitation starts playing as soon as it is ready. */
    public static boolean autoPlay = true;

    private static final String AUDIO_POSITIONS = "audio_positions";
    private static final String[] FONTS = {"font/vazir.ttf", "font/shabnam.ttf", "font/sahel.ttf"};

    public ShowContent context;
    public int contentType;
    /** "Q" + sura or "M" + prayer id; it names the saved reading position. */
    public String contentKey;
    public AppSettings settings;
    public LayoutInflater inflater;
    public int textSize;
    public Typeface typeface;
    public TextView titleText;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public View contentView;
    public LinearLayout playerContainer;
    public VoicePlayerView voicePlayer;
    public Dialog loadingDialog;
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_content);
        context = this;
        inflater = getLayoutInflater();
        settings = AppSettings.getInstance(this);
        contentType = getIntent().getIntExtra("part", 0);
        // Font index 1 is shabnam and 2 sahel; any other value is vazir, as in the answer screen.
        int fontIndex = settings.getFontIndex();
        typeface = Typeface.createFromAsset(getAssets(), FONTS[fontIndex == 1 || fontIndex == 2 ? fontIndex : 0]);
        textSize = settings.preferences.getInt("size", 16);

        titleText = findViewById(R.id.show_title);
        scrollView = findViewById(R.id.show_scroll);
        contentLayout = findViewById(R.id.show_content);
        contentView = contentLayout;
        playerContainer = findViewById(R.id.show_player);
        findViewById(R.id.show_share).setOnClickListener(new ShareOrCloseListener(this, 0));
        findViewById(R.id.show_close).setOnClickListener(new ShareOrCloseListener(this, 1));

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        loadingView = loadingDialog.findViewById(R.id.loading_spinner);
        loadingDialog.show();
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(0, this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (contentKey != null) {
            getSharedPreferences("C" + contentKey, 0).edit().putInt("C" + contentKey, scrollView.getScrollY()).apply();
        }
        if (voicePlayer != null && voicePlayer.player != null) {
            int position = (int) voicePlayer.player.getCurrentPosition();
            if (position > 0) {
                savePosition(voicePlayer.trackName, voicePlayer.reciter, voicePlayer.url, position);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (voicePlayer != null) {
            voicePlayer.handler.removeCallbacks(voicePlayer.updateRunnable);
            if (voicePlayer.player != null) {
                voicePlayer.player.release();
            }
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /** The saved recitation position in ms of a track, 0 if none. */
    public static int getSavedPosition(String contentId, int index, String source) {
        return MainApplication.context.getSharedPreferences(AUDIO_POSITIONS, 0).getInt(contentId + "|" + index + "|" + source, 0);
    }

    public static void savePosition(String contentId, int index, String source, int positionMs) {
        MainApplication.context.getSharedPreferences(AUDIO_POSITIONS, 0).edit().putInt(contentId + "|" + index + "|" + source, positionMs).apply();
    }

    /** Draws the whole view, also the part scrolled out of sight, into a bitmap. */
    public static Bitmap captureBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
