package resources;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

/**
 * Stand-in for Material's TypefaceUtils: maybeCopyWithFontWeightAdjustment(configuration,
 * typeface), the typeface made heavier or lighter by the user's font weight adjustment (API 31),
 * or null when there is none to apply.
 */
public final class TypefaceUtils {
    private TypefaceUtils() {
    }

    public static Typeface maybeCopyWithFontWeightAdjustment(Configuration configuration, Typeface typeface) {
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
