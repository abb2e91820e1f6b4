package widgets;

import android.view.View;
import android.widget.AdapterView;

import ir.galvolia.meta.activity.faltale.FormActivity;

/**
 * Form spinners. Kind 1: the need picked in the zekr form (form 3); row n is need n + 1, the
 * number the form's answer reads as {@code needNumber}.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final FormActivity activity;

    public SpinnerItemListener(int kind, FormActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 1) {
            activity.needNumber = position + 1;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
