package util;

/** Stand-in for androidx.core's Preconditions: checkNotNull(object, message). */
public final class Preconditions {
    private Preconditions() {
    }

    /** The object, or NullPointerException with the message. */
    public static Object checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
