/*
 * Handles taps on the city list screen and on its GPS prompt dialog. Action 0 closes the screen.
 * Action 1 opens the system location source settings and then dismisses gpsDialog, and any other
 * action only dismisses the dialog.
 */
package app.settings.alarm;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ir.galvolia.meta.activity.settings.ListCityActivity;

public final class ListCityClickListener implements View.OnClickListener {
    // selects which view of the screen this listener handles
    public final int action;
    public final ListCityActivity activity;

    public ListCityClickListener(ListCityActivity listCityActivity, int action) {
        this.action = action;
        this.activity = listCityActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListCityActivity listCityActivity = this.activity;
        switch (this.action) {
            case 0:
                listCityActivity.finish();
                return;
            case 1:
                listCityActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                // gpsDialog is dismissed without a null check, so it must already exist whenever a
                // listener with action 1 or higher can fire.
                listCityActivity.gpsDialog.dismiss();
                return;
            default:
                listCityActivity.gpsDialog.dismiss();
                return;
        }
    }
}
