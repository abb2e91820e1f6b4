package ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Stand-in for Material's MaterialAutoCompleteTextView: an AutoCompleteTextView with the selected
 * item's colour (tint) and its ripple colour list (textTint) that TintedArrayAdapter paints rows with.
 */
public class DropDownPopup extends AutoCompleteTextView {
    public ColorStateList textTint;
    public int tint;

    public DropDownPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
