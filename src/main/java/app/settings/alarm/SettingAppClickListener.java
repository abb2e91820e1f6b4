/*
 * Handles taps on the rows of the app settings screen, flipping a stored boolean and its matching
 * switch together. Action 0 flips keep, action 1 flips the live update key, action 2 closes the
 * screen, and any other action flips abjadi. Each flip reads the stored value, sets the switch to
 * the opposite, and then writes that opposite back.
 */
package app.settings.alarm;

import android.content.SharedPreferences;
import android.view.View;

import prefs.AppSettings;

import ir.galvolia.meta.activity.settings.SettingAppActivity;

public final class SettingAppClickListener implements View.OnClickListener {
    // selects which view of the screen this listener handles
    public final int action;
    public final SettingAppActivity activity;

    public SettingAppClickListener(SettingAppActivity settingAppActivity, int action) {
        this.action = action;
        this.activity = settingAppActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingAppActivity settingAppActivity = this.activity;
        switch (this.action) {
            case 0: {
                // keep counts as true when it was never stored, so the first tap on a fresh
                // install turns it off.
                if (((SharedPreferences) settingAppActivity.preferenceStore.preferences).getBoolean("keep", true)) {
                    // The switch is set before the preference write, and both end up holding the
                    // same new value.
                    settingAppActivity.keepSwitch.setChecked(false);
                    AppSettings appSettings = settingAppActivity.preferenceStore;
                    appSettings.beginEdit();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                    editor.putBoolean("keep", false);
                    appSettings.apply();
                    return;
                }
                settingAppActivity.keepSwitch.setChecked(true);
                AppSettings appSettings = settingAppActivity.preferenceStore;
                appSettings.beginEdit();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                editor.putBoolean("keep", true);
                appSettings.apply();
                return;
            }
            case 1: {
                // The live update key counts as false when it was never stored, so the first tap
                // on a fresh install turns it on. Its escaped spelling matches the one in
                // SettingAppCheckedListener.
                if (((SharedPreferences) settingAppActivity.preferenceStore.preferences).getBoolean("live\u0640update", false)) {
                    settingAppActivity.liveUpdateSwitch.setChecked(false);
                    AppSettings appSettings = settingAppActivity.preferenceStore;
                    appSettings.beginEdit();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                    editor.putBoolean("live\u0640update", false);
                    appSettings.apply();
                    return;
                }
                settingAppActivity.liveUpdateSwitch.setChecked(true);
                AppSettings appSettings = settingAppActivity.preferenceStore;
                appSettings.beginEdit();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                editor.putBoolean("live\u0640update", true);
                appSettings.apply();
                return;
            }
            case 2:
                settingAppActivity.finish();
                return;
            default: {
                // Here isAbjadi supplies the current value instead of a direct preference read,
                // and alarmSwitch is the switch that shows the new state.
                if (settingAppActivity.preferenceStore.isAbjadi()) {
                    settingAppActivity.alarmSwitch.setChecked(false);
                    AppSettings appSettings = settingAppActivity.preferenceStore;
                    appSettings.beginEdit();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                    editor.putBoolean("abjadi", false);
                    appSettings.apply();
                    return;
                }
                settingAppActivity.alarmSwitch.setChecked(true);
                AppSettings appSettings = settingAppActivity.preferenceStore;
                appSettings.beginEdit();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                editor.putBoolean("abjadi", true);
                appSettings.apply();
                return;
            }
        }
    }
}
