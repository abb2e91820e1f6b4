package media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import audio.AudioPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for media3's ExoPlayerImpl: one track played by the framework's MediaPlayer. setSource
 * loads a track (state 2, buffering), the prepared track is state 3 (ready), the end of the track
 * state 4 (ended); errors go to the listeners' onPlayerError. Listener calls are posted on the
 * main thread, as the real player does.
 */
public class ExoPlayerImpl extends BasePlayer implements AudioPlayer {
    /** The listeners; listeners.add(listener) adds one. */
    public final ListenerSet listeners = new ListenerSet();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;

    /** Loads a track (a URL or a file path); playback starts when ready if play was asked. */
    public void setSource(String source) {
        release();
        prepared = false;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
            notifyState(3);
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                notifyState(2);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                notifyState(3);
            }
            return false;
        });
        player.setOnCompletionListener(mp -> notifyState(4));
        player.setOnErrorListener((mp, what, extra) -> {
            notifyError(new PlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        notifyState(2);
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            notifyError(new PlaybackException("cannot open " + source, e));
        }
    }

    /** The player is used on the main thread only. */
    public void verifyApplicationThread() {
    }

    /** Sets playWhenReady for a change reason. */
    public void updatePlayWhenReady(int reason, boolean play) {
        playWhenReady = play;
        if (!prepared) {
            return;
        }
        if (play) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** The duration in ms, 0 before the track is ready. */
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /** Seeks to a position in ms. */
    @Override
    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void notifyState(int state) {
        handler.post(() -> {
            for (PlayerListener listener : listeners.listeners) {
                listener.onPlaybackStateChanged(state);
            }
        });
    }

    private void notifyError(PlaybackException error) {
        handler.post(() -> {
            for (PlayerListener listener : listeners.listeners) {
                listener.onPlayerError(error);
            }
        });
    }

    /** Stand-in for media3's ListenerSet: add(listener) adds, remove(listener) removes. */
    public static final class ListenerSet {
        final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();

        public void add(PlayerListener listener) {
            listeners.add(listener);
        }

        public void remove(PlayerListener listener) {
            listeners.remove(listener);
        }
    }
}
