package i0;

/**
 * Stand-in for media3's Player.Listener (obfuscated i0.H): the two events the app listens to, as
 * default methods. b(int) gets the playback state (2 buffering, 3 ready, 4 ended).
 */
public interface H_2 {
    /** onPlayerError */
    default void A(E_2 error) {
    }

    /** onPlaybackStateChanged */
    default void b(int state) {
    }
}
