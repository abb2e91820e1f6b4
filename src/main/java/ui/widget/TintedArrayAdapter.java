/*
 * Supplies string rows for a dropdown popup and highlights the row whose text equals the popup's
 * current text. updateTints derives two color lists from the popup's textTint and tint and caches
 * them in fields. getView reads those cached lists when it builds each row's background. The
 * constructor runs updateTints once, so it must be called again if the popup's colors change
 * later.
 */
package ui.widget;

import compat.ViewCompatState;
import ui.graphics.ColorBlender;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TintedArrayAdapter extends ArrayAdapter<String> {

    public final DropDownPopup popup;
    public ColorStateList rippleColors;
    public ColorStateList textColors;

    public TintedArrayAdapter(DropDownPopup popup, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.popup = popup;
        updateTints();
    }

    public final void updateTints() {
        // The ripple list gives the pressed state textTint's pressed color and every other state
        // transparent 0. It stays null when textTint is null.
        ColorStateList rippleColor = null;
        if (popup.textTint != null) {
            int[][] states = new int[2][];
            int[] colors = new int[2];
            states[0] = new int[]{
                    android.R.attr.state_pressed,
            };
            colors[0] = popup.textTint.getColorForState(states[0], 0);
            states[1] = new int[]{};
            colors[1] = 0;
            rippleColor = new ColorStateList(states, colors);
        }
        this.rippleColors = rippleColor;

        ColorStateList textColor = null;
        // This list needs both a nonzero tint and a textTint; otherwise textColors is null.
        if (popup.tint != 0 && popup.textTint != null) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            // State array order corresponds to priority
            states[0] = new int[]{
                    android.R.attr.state_selected,
                    -android.R.attr.state_pressed,
            };
            int selectedTextColor = popup.textTint.getColorForState(states[0], 0);
            states[1] = new int[]{
                    android.R.attr.state_hovered,
                    -android.R.attr.state_pressed,
            };
            int hoveredTextColor = popup.textTint.getColorForState(states[1], 0);
            // An empty state set matches every state, so it must come last. It gives the plain
            // tint as the fallback.
            states[2] = new int[]{};
            // The selected and hovered colors are each blended with the tint, and the results fill
            // the first two slots.
            colors[0] = ColorBlender.blend(selectedTextColor, popup.tint);
            colors[1] = ColorBlender.blend(hoveredTextColor, popup.tint);
            colors[2] = popup.tint;
            textColor = new ColorStateList(states, colors);
        }
        this.textColors = textColor;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            DropDownPopup popup = this.popup;
            // Rows are matched by text content, not by position. Every row that does not match
            // gets a null background, which clears a highlight left on a reused convertView.
            boolean contentEquals = popup.getText().toString().contentEquals(textView.getText());
            Drawable background = null;
            if (contentEquals && popup.tint != 0) {
                Drawable backgroundTint = new ColorDrawable(popup.tint);
                background = backgroundTint;
                // The ripple is added only when rippleColors exists. Otherwise the matching row
                // gets a plain, untinted ColorDrawable.
                if (this.rippleColors != null) {
                    backgroundTint.setTintList(this.textColors);
                    background = new RippleDrawable(this.rippleColors, backgroundTint, null);
                }
            }
            WeakHashMap tags = ViewCompatState.tags;
            textView.setBackground(background);
        }
        return view;
    }
}
