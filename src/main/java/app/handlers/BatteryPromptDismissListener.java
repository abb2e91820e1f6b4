/*
 * Handles the battery prompt's dismiss button. It sets the same battery_opt_prompted flag that
 * BatteryOptimizationListener sets, then closes the dialog.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import ir.galvolia.meta.activity.MainActivity;

public final class BatteryPromptDismissListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;

    public BatteryPromptDismissListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
     MainActivity activity = MainActivity.activity;

        this.preferences.edit().putBoolean("battery_opt_prompted", true).apply();
        dialogInterface.dismiss();
    }
}
