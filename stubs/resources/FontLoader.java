package resources;

import android.content.Context;
import android.graphics.Typeface;

/** Stands in for androidx.core's ResourcesCompat.getFont: a font resource through the framework (API 26+). */
public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
