package resources;

import android.graphics.Typeface;

/** Stand-in for Material's CancelableFontCallback: only its ApplyFont, which applies a loaded font. */
public final class CancelableFontCallback {
    private CancelableFontCallback() {
    }

    public interface ApplyFont {
        void apply(Typeface font);
    }
}
