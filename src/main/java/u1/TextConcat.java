package u1;

/** The two-part string join that CalcButtonListener calls. */
public final class TextConcat {
    private TextConcat() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
