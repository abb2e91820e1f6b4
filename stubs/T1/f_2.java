package T1;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Stand-in for Material's MaterialResources (obfuscated T1.f): B(context, attributes, index) is
 * getColorStateList, the colour list (or plain colour) at index, null when unset.
 */
public final class f_2 {
    private f_2() {
    }

    public static ColorStateList B(Context context, TypedArray attributes, int index) {
        return attributes.hasValue(index) ? attributes.getColorStateList(index) : null;
    }
}
