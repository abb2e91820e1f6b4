/*
 * Sends a click on HafezActivity to one of two actions, chosen by the action code fixed at
 * construction.
 */
package app.form.click;

import android.content.Intent;
import android.view.View;

import ir.galvolia.meta.activity.faltale.HafezActivity;
import ir.galvolia.meta.activity.faltale.HafezAnswerActivity;

/** HafezActivity's buttons: 0 (send) opens the ghazal, 1 (back) closes the screen. */
public final class HafezClickListener implements View.OnClickListener {
    public final HafezActivity activity;
    public final int action;

    public HafezClickListener(HafezActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any code other than 0 closes the screen, not only 1.
        if (action == 0) {
            activity.startActivity(new Intent(activity, HafezAnswerActivity.class));
        } else {
            activity.finish();
        }
    }
}
