package util;

import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for Material's MaterialColors.getColor(View, attr): the colour the view's theme gives
 * the attribute, 0 when the theme has none.
 */
public final class ParseHelper {
    private ParseHelper() {
    }

    public static int resolveColor(View view, int colorAttribute) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(colorAttribute, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }
}
