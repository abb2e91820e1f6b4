package app.task;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.view.ShowContent;

import java.io.File;
import java.util.Locale;

import media.ExoPlayerImpl;

/**
 * The recitation player view of the Quran reader: the controls of layout voice_player over the
 * player media.ExoPlayerImpl. DispatchRunnable kind 0 inflates the layout, binds its six views, sets
 * player = new ExoPlayerImpl(), registers PlayerEventListener, gives the play and pause images
 * PlayToggleListener(view, 1) and the seek bar SeekListener(view, 0), and calls prepareOnline;
 * kind 1 (updateRunnable) moves the seek bar and the time text every second while playing.
 */
public class VoicePlayerView extends LinearLayout {
    public final ShowContent showContent;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable updateRunnable = new DispatchRunnable(1, this);
    public ExoPlayerImpl player;

    /** The loading spinner; it is also the listeners' loadingView. */
    public ProgressBar progressBar;
    public SeekBar seekBar;
    public TextView timeText;
    public TextView durationText;
    public TextView statusText;
    public ImageView playButton;
    public ImageView pauseButton;
    public View retryButton;
    public View loadingView;

    public boolean isLoading;
    /** true: url is streamed; false: the reciter's file of trackName is played (prepareLocal). */
    public boolean online;
    public String url;
    public String trackName;
    public int reciter;

    private PlaybackListener playbackListener;

    public VoicePlayerView(ShowContent showContent) {
        super(showContent);
        this.showContent = showContent;
        setOrientation(VERTICAL);
    }

    /** Streams url; the saved position of trackName is applied when ready. */
    public void prepareOnline(int reciter, String url, String trackName, boolean startPlaying) {
        load(url, trackName, reciter, startPlaying, 0);
    }

    /** Plays the file quran/reciter/trackName.mp3 of the app's files folder. */
    public void prepareLocal(ShowContent context, String trackName, int reciter, boolean startPlaying) {
        load(new File(context.getFilesDir(), "quran/" + reciter + "/" + trackName + ".mp3").getPath(), trackName, reciter, startPlaying, 1);
    }

    private void load(String source, String trackName, int reciter, boolean startPlaying, int flow) {
        if (loadingView == null) {
            loadingView = progressBar;
            retryButton = findViewById(R.id.player_retry);
            statusText = (TextView) findViewById(R.id.player_status);
            retryButton.setOnClickListener(new PlayToggleListener(this, 0));
        }
        isLoading = true;
        if (playbackListener != null) {
            player.listeners.remove(playbackListener);
        }
        playbackListener = new PlaybackListener(this, trackName, reciter, startPlaying, flow);
        player.listeners.add(playbackListener);
        player.setSource(source);
    }

    /** Shows seconds as m:ss in the time text. */
    public static void updateProgress(VoicePlayerView view, int seconds) {
        view.timeText.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}
