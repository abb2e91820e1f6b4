package ripple;

import android.content.res.ColorStateList;

/**
 * Stand-in for Material's RippleUtils.sanitizeRippleDrawableColor: the ripple colours, or a
 * transparent list when there are none (RippleDrawable needs a non-null list).
 */
public final class RippleUtils {
    private RippleUtils() {
    }

    public static ColorStateList sanitizeRippleColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(0);
    }
}
