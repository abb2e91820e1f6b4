package i0;

/** Stand-in for media3's PlaybackException (obfuscated i0.E): the error a player listener gets. */
public class E_2 extends Exception {
    public E_2(String message, Throwable cause) {
        super(message, cause);
    }
}
