package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Stand-in for Material's MaterialResources: getColorStateList(context, attributes, index), the
 * colour list (or plain colour) at index, null when unset.
 */
public final class MaterialResources {
    private MaterialResources() {
    }

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return attributes.hasValue(index) ? attributes.getColorStateList(index) : null;
    }
}
