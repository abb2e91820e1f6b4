package I;

/**
 * Stand-in for androidx.core's ColorUtils (obfuscated I.a): d(color, alpha) is setAlphaComponent,
 * the colour with its alpha byte replaced.
 */
public final class a_2 {
    private a_2() {
    }

    public static int d(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
