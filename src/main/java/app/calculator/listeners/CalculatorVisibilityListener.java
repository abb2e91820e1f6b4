/*
 * Switches which of the calculator activity's two banner views shows as the selected page changes.
 */
package app.calculator.listeners;

import android.view.View;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.tools.CalculatorActivity;

import widget.PageChangeListener;

public final class CalculatorVisibilityListener implements PageChangeListener {

    public final CalculatorActivity activity;

    public CalculatorVisibilityListener(CalculatorActivity activity) {
        this.activity = activity;
    }

    /**
     * Page 0 shows banner and page 1 shows am_banner; INVISIBLE keeps the hidden view's layout
     * space, and any other position leaves both views as they were.
     */
    @Override
    public final void onSelected(int position) {
        CalculatorActivity activity = this.activity;
        if (position == 0) {
            activity.findViewById(R.id.banner).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.am_banner).setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            activity.findViewById(R.id.banner).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.am_banner).setVisibility(View.VISIBLE);
        }
    }
}
