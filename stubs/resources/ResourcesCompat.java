package resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

/**
 * Stand-in for androidx.core's ResourcesCompat, over the framework's font resources (API 26):
 * getFont(context, id) and loadFont(...), which also answers a FontCallback.
 */
public final class ResourcesCompat {
    /** The scratch TypedValue of the real class; read only. */
    public static final ThreadLocal<TypedValue> sTempTypedValue = new ThreadLocal<>();

    private ResourcesCompat() {
    }

    public static Typeface getFont(Context context, int id) {
        if (context.isRestricted()) {
            return null;
        }
        return context.getResources().getFont(id);
    }

    /**
     * Loads font resource id. With a callback the result also goes to it (failure reason -3); with
     * none a missing font throws NotFoundException. cachedOnly asks for a font that is already
     * loaded: the framework caches font resources, so it loads like the other calls.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallback callback, boolean fromInflater, boolean cachedOnly) {
        Typeface typeface;
        try {
            context.getResources().getValue(id, value, true);
            typeface = context.getResources().getFont(id);
        } catch (Resources.NotFoundException e) {
            if (callback == null) {
                throw e;
            }
            typeface = null;
        }
        if (callback != null) {
            if (typeface != null) {
                callback.callbackSuccessAsync(typeface);
            } else {
                callback.callbackFailAsync(-3);
            }
        }
        return typeface;
    }

    /**
     * Stand-in for ResourcesCompat.FontCallback: onFontRetrievalFailed(reason) when a font could not
     * be retrieved, onFontRetrieved(typeface) when it was; callbackFailAsync and
     * callbackSuccessAsync report on the main thread.
     */
    public abstract static class FontCallback {
        public abstract void onFontRetrievalFailed(int reason);

        public abstract void onFontRetrieved(Typeface typeface);

        public final void callbackFailAsync(int reason) {
            new Handler(Looper.getMainLooper()).post(() -> onFontRetrievalFailed(reason));
        }

        public final void callbackSuccessAsync(Typeface typeface) {
            new Handler(Looper.getMainLooper()).post(() -> onFontRetrieved(typeface));
        }
    }
}
