/*
 * Handles a password-visibility end icon for an input layout and tracks the EditText it serves. It
 * reports the field as hidden while that field uses a PasswordTransformationMethod, and as visible
 * otherwise. Both onAttach and setEditText call refreshIcon, so the icon follows whichever field
 * is attached. Clicks go through one ToggleClickListener that is created once.
 */
package ui.widget;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

//end icon
public final class PasswordEndIconDelegate extends EndIconHandler {

    public int iconRes;
    public EditText editText;
    public final ToggleClickListener clickListener;

    /**
     * An overrideIconRes of 0 keeps the default icon resource; any other value replaces it.
     */
    public PasswordEndIconDelegate(InputLayout textInputLayout, int overrideIconRes) {
        super(textInputLayout);
        // This is the default icon resource, kept unless a nonzero override is passed.
        this.iconRes = 2131230903;
        // Built once with 2 and this delegate, so getClickListener always returns the same
        // instance.
        this.clickListener = new ToggleClickListener(2, this);
        if (overrideIconRes != 0) {
            this.iconRes = overrideIconRes;
        }
    }

    @Override
    public final void onAttach() {
        refreshIcon();
    }

    @Override
    public final int getLabelRes() {
        return 2131886514;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public final boolean isToggleable() {
        return true;
    }

    @Override
    public final boolean isPasswordVisible() {
        // With no EditText attached, the field counts as visible.
        EditText editText = this.editText;
        boolean visible = true;
        if (editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            visible = false;
        }
        return visible;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        refreshIcon();
    }

    @Override
    public final void maskPasswordForInputType() {
        EditText editText = this.editText;
        // input types of the password variations
        if (editText != null && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void hidePassword() {
        EditText editText = this.editText;
        // Masks the attached field without checking its input type. With no field attached, it
        // does nothing.
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
