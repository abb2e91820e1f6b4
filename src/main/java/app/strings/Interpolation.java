package app.strings;

import android.widget.TextView;

/** String joins: three-part concatenation and typing a letter onto a label. */
public final class Interpolation {
    private Interpolation() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Shows the current text with s added at its end. */
    public static void append(CharSequence current, String s, TextView view) {
        view.setText(current + s);
    }
}
