package media;

/** Stand-in for media3's PlaybackException: the error a player listener gets. */
public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
