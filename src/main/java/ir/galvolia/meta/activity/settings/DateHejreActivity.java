/*
 * Lets the user pick a Hijri date correction. onCreate wires the back image and five date-part
 * texts to one listener class, told apart by tags 0 to 5. saveHijriAdjustment persists the chosen
 * value, pushes it into HijriDate's static correction and rebuilds app state before closing the
 * screen.
 */
package ir.galvolia.meta.activity.settings;

import state.AppState;

import prefs.AppSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.HijriDate;

import app.settings.alarm.DateHejreClickListener;

import errors.CalendarException;

import base.BaseActivity;

import ir.galvolia.meta.R;

public class DateHejreActivity extends BaseActivity {
    public TextView dateDayText = null;
    public TextView dateMonthText = null;
    public TextView dateYearText = null;
    public TextView dateDayShText = null;
    public TextView dateMonthShText = null;

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_date_hejre);
        this.dateDayText = findViewById(R.id.tv_day_hijri_pref_date_parts);
        this.dateMonthText = findViewById(R.id.tv_month_hijri_pref_date_parts);
        this.dateYearText = findViewById(R.id.tv_year_hijri_pref_date_parts);
        this.dateDayShText = findViewById(R.id.tv_day_shamsi_pref_date_parts);
        this.dateMonthShText = findViewById(R.id.tv_month_shamsi_pref_date_parts);
        ((ImageView) findViewById(R.id.bt_back)).setOnClickListener(new DateHejreClickListener(this, 0));
        this.dateDayText.setOnClickListener(new DateHejreClickListener(this, 1));
        this.dateMonthText.setOnClickListener(new DateHejreClickListener(this, 2));
        this.dateYearText.setOnClickListener(new DateHejreClickListener(this, 3));
        this.dateDayShText.setOnClickListener(new DateHejreClickListener(this, 4));
        this.dateMonthShText.setOnClickListener(new DateHejreClickListener(this, 5));
    }

    // Stores the Hijri date offset, applies it and refreshes the dependent state
    public static void saveHijriAdjustment(DateHejreActivity activity, int adjustment) throws CalendarException {
        AppSettings preferences = AppSettings.getInstance(activity);
        // The write is bracketed by beginEdit and saveEdit on the shared settings object, and the
        // adjust_hijri_date key holds the raw int that was passed in.
        preferences.beginEdit();
        ((SharedPreferences.Editor) preferences.editor).putInt("adjust_hijri_date", adjustment);
        preferences.saveEdit();
        // The static field is set after the save. A CalendarException from refresh would leave
        // both the stored and the live correction changed while the screen stays open, since
        // finish is then never reached.
        HijriDate.correction = adjustment;
        AppState.refresh(activity);
        activity.finish();
    }
}
