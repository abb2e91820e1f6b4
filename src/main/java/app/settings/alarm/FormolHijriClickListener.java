/*
 * Handles taps on the screen that picks the Hijri calendar formula. Action 0 closes the screen.
 * Action 1 stores false and any other action stores true, each writing the same boolean to the
 * useUmmAlQura preference and to the static HijriDate.useTabularCalendar flag. Both paths then
 * refresh AppState through the application context and close the screen.
 */
package app.settings.alarm;

import state.AppState;

import prefs.AppSettings;

import app.calendar.HijriDate;

import android.content.SharedPreferences;
import android.view.View;

import errors.CalendarException;

import ir.galvolia.meta.activity.settings.FormolHijriActivity;
import ir.galvolia.meta.application.MainApplication;

public final class FormolHijriClickListener implements View.OnClickListener {
    // selects which view of the screen this listener handles
    public final int action;
    public final FormolHijriActivity activity;

    public FormolHijriClickListener(FormolHijriActivity formolHijriActivity, int action) {
        this.action = action;
        this.activity = formolHijriActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FormolHijriActivity formolHijriActivity = this.activity;
        switch (this.action) {
            case 0:
                formolHijriActivity.finish();
                return;
            case 1:
                try {
                    AppSettings appSettings = formolHijriActivity.preferenceStore;
                    // beginEdit must run before the editor field is read and cast, and apply
                    // commits the write. Every preference write in this package follows the same
                    // beginEdit, put, apply order.
                    appSettings.beginEdit();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                    editor.putBoolean("useUmmAlQura", false);
                    appSettings.apply();
                    // The static flag is updated before AppState.refresh, so the refresh already
                    // runs with the newly chosen value rather than the old one.
                    HijriDate.useTabularCalendar = false;
                    AppState.refresh(MainApplication.context);
                    formolHijriActivity.finish();
                    return;
                } catch (CalendarException e) {
                    // AppState.refresh can throw the checked CalendarException, which is rethrown
                    // unchecked; in that case the screen is not closed, but the preference and the
                    // flag have already been written.
                    throw new RuntimeException(e);
                }
            default:
                try {
                    AppSettings appSettings = formolHijriActivity.preferenceStore;
                    appSettings.beginEdit();
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) appSettings.editor;
                    editor.putBoolean("useUmmAlQura", true);
                    appSettings.apply();
                    HijriDate.useTabularCalendar = true;
                    AppState.refresh(MainApplication.context);
                    formolHijriActivity.finish();
                    return;
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
