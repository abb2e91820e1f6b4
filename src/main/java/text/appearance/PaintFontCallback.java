package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends a.a_2 {
    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final a.a_2 callback;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint paint, a.a_2 callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void I(int reason) {
        this.callback.I(reason);
    }

    @Override
    public final void J(Typeface typeface, boolean resolvedImmediately) {
        TextPaint textPaint = this.paint;
        // The paint gets the new typeface before the wrapped callback runs, so that callback sees
        // the updated paint; failures pass through untouched.
        this.textAppearance.applyFontToPaint(this.context, textPaint, typeface);
        this.callback.J(typeface, resolvedImmediately);
    }
}
