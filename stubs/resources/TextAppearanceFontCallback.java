package resources;

import android.graphics.Typeface;

/**
 * Stand-in for Material's TextAppearanceFontCallback: onFontRetrievalFailed(reason) when a font
 * could not be retrieved, onFontRetrieved(typeface, fontResolvedSynchronously) when it was.
 */
public abstract class TextAppearanceFontCallback {
    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);
}
