package ui.widget;

import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for Material's EndIconDelegate: what the end icon of an InputLayout shows and does.
 * Subclasses give the icon and its label, the click listener and whether the icon toggles
 * (isToggleable, with isPasswordVisible as its checked state); refreshIcon shows them.
 */
public abstract class EndIconHandler {
    public final InputLayout layout;

    public EndIconHandler(InputLayout layout) {
        this.layout = layout;
    }

    public void onAttach() {
    }

    public int getLabelRes() {
        return 0;
    }

    public int getIconRes() {
        return 0;
    }

    public View.OnClickListener getClickListener() {
        return null;
    }

    public boolean isToggleable() {
        return false;
    }

    public boolean isPasswordVisible() {
        return false;
    }

    public void setEditText(EditText editText) {
    }

    public void maskPasswordForInputType() {
    }

    public void hidePassword() {
    }

    public final void refreshIcon() {
        this.layout.refreshEndIcon(this);
    }
}
