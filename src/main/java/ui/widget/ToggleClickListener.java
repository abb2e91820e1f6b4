package ui.widget;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * The back buttons of two tool screens: kind 4 closes CompassActivity, kind 5 closes
 * HoursTavizatActivity. Kind 2 is the password eye of a PasswordEndIconDelegate.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ToggleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // Shows or hides the password, keeping the cursor where it was.
                PasswordEndIconDelegate delegate = (PasswordEndIconDelegate) target;
                EditText editText = delegate.editText;
                if (editText == null) {
                    break;
                }
                int selection = editText.getSelectionEnd();
                editText.setTransformationMethod(delegate.isPasswordVisible() ? PasswordTransformationMethod.getInstance() : null);
                if (selection >= 0) {
                    editText.setSelection(selection);
                }
                delegate.refreshIcon();
                break;
            case 4:
            case 5:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
