package strings;

/** Joins two strings. */
public final class StringJoiner {
    private StringJoiner() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
