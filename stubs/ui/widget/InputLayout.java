package ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for Material's EndCompoundLayout, the end-icon part of a TextInputLayout: an icon after
 * the field that shows the current EndIconHandler's icon and runs its click listener.
 */
public class InputLayout extends TextInputLayout {
    public final ImageButton endIcon;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.endIcon = new ImageButton(context);
        addView(this.endIcon);
    }

    /** Shows the handler's icon, its checked state (activated) and its click listener. */
    public void refreshEndIcon(EndIconHandler handler) {
        this.endIcon.setImageResource(handler.getIconRes());
        this.endIcon.setActivated(handler.isToggleable() && handler.isPasswordVisible());
        this.endIcon.setOnClickListener(handler.getClickListener());
    }
}
