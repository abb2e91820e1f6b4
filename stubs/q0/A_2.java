package q0;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import audio.AudioPlayer;

import i0.E_2;
import i0.H_2;

import java.util.concurrent.CopyOnWriteArrayList;

import O0.d_2;

/**
 * Stand-in for media3's ExoPlayerImpl (obfuscated q0.A): one track played by the framework's
 * MediaPlayer. setSource loads a track (state 2, buffering), the prepared track is state 3 (ready),
 * the end of the track state 4 (ended); errors go to the listeners' A. Listener calls are posted on
 * the main thread, as the real player does.
 */
public class A_2 extends d_2 implements AudioPlayer {
    /** The listeners; m.a(listener) adds one. */
    public final ListenerSet m = new ListenerSet();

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
            notifyError(new E_2("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        notifyState(2);
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            notifyError(new E_2("cannot open " + source, e));
        }
    }

    /** isPlaying */
    @Override
    public boolean a() {
        return isPlaying();
    }

    /** verifyApplicationThread: the player is used on the main thread only. */
    public void B() {
    }

    /** setPlayWhenReady, as y(reason, play). */
    public void y(int reason, boolean play) {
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

    /** getDuration in ms, 0 before the track is ready. */
    public long n() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /** seekTo in ms. */
    @Override
    public void b(long positionMs) {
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
            for (H_2 listener : m.listeners) {
                listener.b(state);
            }
        });
    }

    private void notifyError(E_2 error) {
        handler.post(() -> {
            for (H_2 listener : m.listeners) {
                listener.A(error);
            }
        });
    }

    /** Stand-in for media3's ListenerSet: a(listener) adds, remove(listener) removes. */
    public static final class ListenerSet {
        final CopyOnWriteArrayList<H_2> listeners = new CopyOnWriteArrayList<>();

        public void a(H_2 listener) {
            listeners.add(listener);
        }

        public void remove(H_2 listener) {
            listeners.remove(listener);
        }
    }
}
