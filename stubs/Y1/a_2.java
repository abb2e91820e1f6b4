package Y1;

/**
 * Stand-in for the holder that androidx.core's font loading posts a failure with (obfuscated Y1.a):
 * m is the ResourcesCompat.FontCallback (H.b_2) to tell.
 */
public final class a_2 {
    public final Object m;

    public a_2(Object m) {
        this.m = m;
    }
}
