/*
 * Forwards a font load result to an ApplyFont callback unless cancelled has been set. A retrieved
 * typeface is passed on as it is, and a failure passes the fallback typeface instead, so the
 * callback receives a typeface in either outcome.
 */
package text.appearance;

import android.graphics.Typeface;

import resources.CancelableFontCallback;

public final class FontCallbackAdapter extends resources.TextAppearanceFontCallback {
    public boolean cancelled;
    public final CancelableFontCallback.ApplyFont callback;
    public final Typeface fallbackTypeface;

    public FontCallbackAdapter(CancelableFontCallback.ApplyFont callback, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (this.cancelled) {
            return;
        }
        this.callback.apply(this.fallbackTypeface);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean resolvedImmediately) {
        if (this.cancelled) {
            return;
        }
        this.callback.apply(typeface);
    }
}
