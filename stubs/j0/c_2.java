package j0;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

/**
 * Stand-in for two helpers merged under one name (obfuscated j0.c): Material's TypefaceUtils, whose
 * A(configuration, typeface) is maybeCopyWithFontWeightAdjustment (the typeface made heavier or
 * lighter by the user's font weight adjustment, API 31, or null when there is none to apply), and
 * androidx.core's Preconditions, whose e(object, message) is checkNotNull.
 */
public final class c_2 {
    private c_2() {
    }

    /** Preconditions.checkNotNull: the object, or NullPointerException with the message. */
    public static Object e(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static Typeface A(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31 || typeface == null) {
            return null;
        }
        int adjustment = configuration.fontWeightAdjustment;
        if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED || adjustment == 0) {
            return null;
        }
        int weight = Math.max(1, Math.min(1000, typeface.getWeight() + adjustment));
        return Typeface.create(typeface, weight, typeface.isItalic());
    }
}
