package x2;

import android.graphics.Typeface;

/**
 * Stand-in for Material's CancelableFontCallback.ApplyFont (obfuscated x2.b): applies a loaded font.
 */
public interface b_2 {
    void a(Typeface typeface);
}
