package shape;

import android.content.res.ColorStateList;

/**
 * Stand-in for Material's MaterialShapeDrawableState: the stroke of a MaterialShapeDrawable.
 */
public class MaterialShapeState {
    public float strokeWidth;
    public ColorStateList strokeColor;
}
