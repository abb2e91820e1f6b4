/*
 * A NumberPicker whose setTypeFace applies a typeface to its TextView children.
 */
package ir.galvolia.androidx.view.persiancalendarpicker.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A NumberPicker whose text can take a typeface.
 */
public class PersianNumberPicker extends NumberPicker {
    public PersianNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only TextView children that exist at call time are changed; invalidate then redraws the
     * picker with the new typeface.
     */
    public void setTypeFace(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
        invalidate();
    }
}
