/*
 * Writes a switch's new state straight to preferences whenever it changes, with the action
 * choosing the key. Action 0 writes abjadi, action 1 writes keep, and any other action writes the
 * live update key. Each write is its own beginEdit, put, apply sequence with no other side effect
 * on the screen.
 */
package app.settings.alarm;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import prefs.AppSettings;

import ir.galvolia.meta.activity.settings.SettingAppActivity;

public final class SettingAppCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // selects which switch of the screen this listener handles
    public final int action;
    public final SettingAppActivity activity;

    public SettingAppCheckedListener(SettingAppActivity settingAppActivity, int action) {
        this.action = action;
        this.activity = settingAppActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingAppActivity settingAppActivity = this.activity;
        switch (this.action) {
            case 0: {
                AppSettings appSettings = settingAppActivity.preferenceStore;
                appSettings.beginEdit();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                editor.putBoolean("abjadi", isChecked);
                appSettings.apply();
                return;
            }
            case 1: {
                AppSettings appSettings = settingAppActivity.preferenceStore;
                appSettings.beginEdit();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                editor.putBoolean("keep", isChecked);
                appSettings.apply();
                return;
            }
            default: {
                AppSettings appSettings = settingAppActivity.preferenceStore;
                appSettings.beginEdit();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                // This key is written with an escaped character, and SettingAppClickListener reads
                // and writes it with the same spelling. Any change must keep both files identical,
                // or they would refer to different preferences.
                editor.putBoolean("live\u0640update", isChecked);
                appSettings.apply();
                return;
            }
        }
    }
}
