/*
 * Routes taps on the location and calendar settings screen to the next screen. Action 0 opens the
 * city list, 2 the Hijri date adjustment, 3 the prayer method, and any other action the Hijri
 * formula screen; action 1 closes this screen. Each target is started with an explicit intent
 * without finishing this screen, so pressing back returns here.
 */
package app.settings.alarm;

import android.content.Intent;
import android.view.View;

import ir.galvolia.meta.activity.settings.DateHejreActivity;
import ir.galvolia.meta.activity.settings.FormolHijriActivity;
import ir.galvolia.meta.activity.settings.FormolPrayActivity;
import ir.galvolia.meta.activity.settings.ListCityActivity;
import ir.galvolia.meta.activity.settings.SettingLocationActivity;

public final class SettingLocationClickListener implements View.OnClickListener {
    // selects which view of the screen this listener handles
    public final int action;
    public final SettingLocationActivity activity;

    public SettingLocationClickListener(SettingLocationActivity settingLocationActivity, int action) {
        this.action = action;
        this.activity = settingLocationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingLocationActivity settingLocationActivity = this.activity;
        // Any action outside 0 to 3, including a negative one, falls to the default and opens the
        // Hijri formula screen.
        switch (this.action) {
            case 0:
                settingLocationActivity.startActivity(new Intent(settingLocationActivity, ListCityActivity.class));
                return;
            case 1:
                settingLocationActivity.finish();
                return;
            case 2:
                settingLocationActivity.startActivity(new Intent(settingLocationActivity, DateHejreActivity.class));
                return;
            case 3:
                settingLocationActivity.startActivity(new Intent(settingLocationActivity, FormolPrayActivity.class));
                return;
            default:
                settingLocationActivity.startActivity(new Intent(settingLocationActivity, FormolHijriActivity.class));
                return;
        }
    }
}
