package H;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * Stand-in for androidx.core's ResourcesCompat (obfuscated H.k), over the framework's font
 * resources (API 26): a(context, id) is getFont, b(...) is loadFont, which also answers a callback.
 */
public final class k_2 {
    /** The scratch TypedValue of the real class; read only. */
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private k_2() {
    }

    public static Typeface a(Context context, int id) {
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
    public static Typeface b(Context context, int id, TypedValue value, int style, b_2 callback, boolean fromInflater, boolean cachedOnly) {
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
                callback.success(typeface);
            } else {
                callback.a(-3);
            }
        }
        return typeface;
    }
}
