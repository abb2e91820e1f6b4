package a;

import android.graphics.Typeface;

/**
 * Stand-in for Material's TextAppearanceFontCallback (obfuscated a.a): I(reason) when a font could
 * not be retrieved, J(typeface, fontResolvedSynchronously) when it was.
 */
public abstract class a_2 {
    public abstract void I(int reason);

    public abstract void J(Typeface typeface, boolean fontResolvedSynchronously);
}
