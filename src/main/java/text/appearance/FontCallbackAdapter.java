package text.appearance;

import android.graphics.Typeface;

/**
 * Once cancelled is set, results are dropped; otherwise a failed load still reaches the callback,
 * carrying the fallback typeface instead.
 */
public final class FontCallbackAdapter extends a.a_2 {
    public boolean cancelled;
    public final x2.b_2 callback;
    public final Typeface fallbackTypeface;

    public FontCallbackAdapter(x2.b_2 callback, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.callback = callback;
    }

    @Override
    public final void I(int reason) {
        if (this.cancelled) {
            return;
        }
        this.callback.a(this.fallbackTypeface);
    }

    @Override
    public final void J(Typeface typeface, boolean resolvedImmediately) {
        if (this.cancelled) {
            return;
        }
        this.callback.a(typeface);
    }
}
