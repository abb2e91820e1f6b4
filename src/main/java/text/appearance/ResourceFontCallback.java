/*
 * Records the result of a resource font load on the TextAppearance before notifying the wrapped
 * callback. On success it stores the font restyled with textStyle. Either outcome sets fontLoaded,
 * so later loadFont and fetchFont calls answer from the stored typeface instead of loading again.
 */
package text.appearance;

import android.graphics.Typeface;

import resources.ResourcesCompat;

public final class ResourceFontCallback extends ResourcesCompat.FontCallback {
    public final TextAppearance textAppearance;
    public final resources.TextAppearanceFontCallback callback;

    public ResourceFontCallback(TextAppearance textAppearance, resources.TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        TextAppearance textAppearance = this.textAppearance;
        textAppearance.fontLoaded = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        int style = textAppearance.textStyle;
        textAppearance.typeface = Typeface.create(typeface, style);
        textAppearance.fontLoaded = true;
        // Passing false here contrasts with fetchFont, which passes true when it answers directly.
        this.callback.onFontRetrieved(textAppearance.typeface, false);
    }
}
