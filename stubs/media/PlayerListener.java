package media;

/**
 * Stand-in for media3's Player.Listener: the two events the app listens to, as default methods.
 * onPlaybackStateChanged gets the playback state (2 buffering, 3 ready, 4 ended).
 */
public interface PlayerListener {
    default void onPlayerError(PlaybackException error) {
    }

    default void onPlaybackStateChanged(int state) {
    }
}
