/*
 * Appends two strings to the builder and returns all of its accumulated text.
 */
package text;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
