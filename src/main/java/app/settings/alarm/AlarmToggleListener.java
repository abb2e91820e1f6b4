/*
 * Saves a prayer-alarm switch's new checked state to preferenceStore, writing each boolean between
 * beginEdit and applyEdit. The index fixed at construction picks the key: 0 is the master switch,
 * 1 to 4 are Fajr to Maghrib, and every other value writes the Isha key. Only the master case also
 * changes other views, and it may ask for the notification permission.
 */
package app.settings.alarm;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import app.permission.PermissionCompat;

import compat.PermissionHelper;

import ir.galvolia.meta.activity.settings.SettingPrayActivity;

public final class AlarmToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the switch case in onCheckedChanged. Values outside 0 to 4 fall through to the Isha
     * key.
     */
    public final int index;
    /**
     * Supplies the preference store, the five prayer switches, and the context for the permission
     * check and request.
     */
    public final SettingPrayActivity activity;

    public AlarmToggleListener(SettingPrayActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (index) {
            // The key is formatted with %d and 0, giving "is_alarm_set_for_0".
            case 0:
                // Master switch: stores its flag and enables or disables the individual prayer switches
                activity.preferenceStore.beginEdit();
                ((SharedPreferences.Editor) activity.preferenceStore.editor)
                        .putBoolean(String.format("is_alarm_set_for_%d", 0), isChecked);
                activity.preferenceStore.applyEdit();

                // The five switches only follow the master's enabled state. Their stored flags and
                // checked states are left as they were.
                activity.fajrSwitch.setEnabled(isChecked);
                activity.dhuhrSwitch.setEnabled(isChecked);
                activity.asrSwitch.setEnabled(isChecked);
                activity.maghribSwitch.setEnabled(isChecked);
                activity.ishaSwitch.setEnabled(isChecked);
                // The azan notification needs the notification permission from Android 13 on.
                if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && PermissionCompat.check(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Requests only when the master is turned on, the API level is at least 33,
                    // and the permission is not granted. Turning the switch off never requests.
                    PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS});
                }
                break;
            case 1:
                // Fajr
                activity.preferenceStore.beginEdit();
                ((SharedPreferences.Editor) activity.preferenceStore.editor)
                        .putBoolean("is_fajr_alarm_set", isChecked);
                activity.preferenceStore.applyEdit();
                break;
            case 2:
                // Dhuhr
                activity.preferenceStore.beginEdit();
                ((SharedPreferences.Editor) activity.preferenceStore.editor)
                        .putBoolean("is_dhuhr_alarm_set", isChecked);
                activity.preferenceStore.applyEdit();
                break;
            case 3:
                // Asr
                activity.preferenceStore.beginEdit();
                ((SharedPreferences.Editor) activity.preferenceStore.editor)
                        .putBoolean("is_asr_alarm_set", isChecked);
                activity.preferenceStore.applyEdit();
                break;
            case 4:
                // Maghrib
                activity.preferenceStore.beginEdit();
                ((SharedPreferences.Editor) activity.preferenceStore.editor)
                        .putBoolean("is_maghrib_alarm_set", isChecked);
                activity.preferenceStore.applyEdit();
                break;
            // Covers index 5 and any other index not handled above.
            default:
                // Isha
                activity.preferenceStore.beginEdit();
                ((SharedPreferences.Editor) activity.preferenceStore.editor)
                        .putBoolean("is_isha_alarm_set", isChecked);
                activity.preferenceStore.applyEdit();
                break;
        }
    }
}
