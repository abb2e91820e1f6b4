package ui.widget;

import android.app.Activity;
import android.view.View;

/**
 * The back buttons of two tool screens: kind 4 closes CompassActivity, kind 5 closes
 * HoursTavizatActivity.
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
            case 4:
            case 5:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
