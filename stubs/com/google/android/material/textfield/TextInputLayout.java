// Stand-in for com.google.android.material.textfield.TextInputLayout (Material Components): a
// vertical LinearLayout around the field; the hint goes to the EditText it holds.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    private CharSequence hint;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            int hintRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            hint = hintRes != 0 ? context.getText(hintRes) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Unlike the real layout, which draws the hint as its own floating label, here the hint
        // becomes the field's plain hint, and a hint the field already has wins.
        if (child instanceof EditText && hint != null && ((EditText) child).getHint() == null) {
            ((EditText) child).setHint(hint);
        }
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        EditText editText = getEditText();
        if (editText != null) {
            editText.setHint(hint);
        }
    }
}
