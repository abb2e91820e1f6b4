/*
 * Stores the chosen position of a spinner on the app settings screen as an int preference, with
 * the action choosing the spinner. Action 0 writes qare. Any other action writes font and then
 * updates the preview text's typeface and the current font label to match.
 */
package app.settings.alarm;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import prefs.AppSettings;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.settings.SettingAppActivity;

public final class SettingAppSpinnerListener implements AdapterView.OnItemSelectedListener {
    // selects which spinner of the screen this listener handles
    public final int action;
    public final SettingAppActivity activity;

    public SettingAppSpinnerListener(SettingAppActivity settingAppActivity, int action) {
        this.action = action;
        this.activity = settingAppActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        SettingAppActivity settingAppActivity = this.activity;
        switch (this.action) {
            case 0: {
                AppSettings appSettings = settingAppActivity.preferenceStore;
                appSettings.beginEdit();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                // The raw position is stored, so the saved value depends on the order of the
                // spinner's items.
                editor.putInt("qare", position);
                appSettings.apply();
                return;
            }
            default: {
                AppSettings appSettings = settingAppActivity.preferenceStore;
                appSettings.beginEdit();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                editor.putInt("font", position);
                appSettings.apply();
                // Positions 0, 1 and 2 map to the vazir, shabnam and sahel typefaces held by the
                // activity. For example, position 1 sets shabnamTypeface and a label made of a
                // fixed prefix plus the menu_font_shabnam string.
                if (position == 0) {
                    settingAppActivity.previewText.setTypeface(settingAppActivity.vazirTypeface);
                    settingAppActivity.fontNameText.setText("\u0641\u0648\u0646\u062a \u0641\u0639\u0644\u06cc: " + settingAppActivity.getResources().getString(R.string.menu_font_vazir));
                    return;
                } else if (position == 1) {
                    settingAppActivity.previewText.setTypeface(settingAppActivity.shabnamTypeface);
                    settingAppActivity.fontNameText.setText("\u0641\u0648\u0646\u062a \u0641\u0639\u0644\u06cc: " + settingAppActivity.getResources().getString(R.string.menu_font_shabnam));
                    return;
                } else if (position != 2) {
                    return;
                } else {
                    settingAppActivity.previewText.setTypeface(settingAppActivity.sahelTypeface);
                    settingAppActivity.fontNameText.setText("\u0641\u0648\u0646\u062a \u0641\u0639\u0644\u06cc: " + settingAppActivity.getResources().getString(R.string.menu_font_sahel));
                    return;
                }
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
        // When the selection is cleared, neither spinner changes anything, so the last stored
        // position stays in effect.
        switch (this.action) {
            case 0:
                return;
            default:
                return;
        }
    }
}
