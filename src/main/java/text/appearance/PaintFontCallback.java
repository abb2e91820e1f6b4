/*
 * Sits between an asynchronous font load and a caller's callback. When the font arrives, it is
 * first applied to the stored TextPaint through TextAppearance.applyFontToPaint, and then the
 * caller is notified with the same arguments. Failures pass straight through and leave the paint
 * untouched.
 */
package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends resources.TextAppearanceFontCallback {
    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final resources.TextAppearanceFontCallback callback;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint paint, resources.TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean resolvedImmediately) {
        TextPaint textPaint = this.paint;
        // Applying the font before notifying means the caller already sees the updated paint.
        this.textAppearance.applyFontToPaint(this.context, textPaint, typeface);
        this.callback.onFontRetrieved(typeface, resolvedImmediately);
    }
}
