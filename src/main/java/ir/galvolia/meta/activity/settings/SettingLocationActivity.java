/*
 * Shows the current location settings. onCreate wires the city, date, prayer method and calendar
 * texts plus the back image to SettingLocationClickListener tags 0 to 4. onStart refreshes every
 * label from preferences each time the screen becomes visible: the stored coordinate's local name,
 * today's Hijri day and month name, the prayer method and the calendar choice. It also copies the
 * calendar choice into HijriDate's static flag.
 */
package ir.galvolia.meta.activity.settings;

import prayer.Interpolation;

import prefs.AppSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import util.DateValidator;

import app.calendar.HijriDate;

import base.BaseActivity;

import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.Coordinate;

import app.settings.alarm.SettingLocationClickListener;

import api.ApiClient;

public class SettingLocationActivity extends BaseActivity {
    public TextView calendarText = null;
    public TextView cityText = null;
    public TextView dateText = null;
    public TextView prayMethodText = null;
    /**
     * Thirteen entries indexed by HijriDate.month, so months 1 to 12 map directly. A month outside
     * 0 to 12 would throw ArrayIndexOutOfBoundsException.
     */
    public final String[] monthNames = {
            "", "\u0645\u062d\u0631\u0645", "\u0635\u0641\u0631",
            "\u0631\u0628\u064a\u0639 \u0627\u0644\u0627\u0648\u0644",
            "\u0631\u0628\u064a\u0639 \u0627\u0644\u062b\u0627\u0646\u064a",
            "\u062c\u0645\u0627\u062f\u064a \u0627\u0644\u0627\u0648\u0644\u064a",
            "\u062c\u0645\u0627\u062f\u064a \u0627\u0644\u062b\u0627\u0646\u064a\u0647", "\u0631\u062c\u0628",
            "\u0634\u0639\u0628\u0627\u0646", "\u0631\u0645\u0636\u0627\u0646", "\u0634\u0648\u0627\u0644",
            "\u0630\u06cc \u0627\u0644\u0642\u0639\u062f\u0647", "\u0630\u06cc \u0627\u0644\u062d\u062c\u0647"
    };

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting_location);
        ImageView backBtn = findViewById(R.id.bt_back);
        this.cityText = findViewById(R.id.tv_city_pref_location);
        this.dateText = findViewById(R.id.tv_date_hijri_shamsi_pref_location);
        this.prayMethodText = findViewById(R.id.tv_pray_method_pref_location);
        this.calendarText = findViewById(R.id.tv_calander_pref_location);
        this.cityText.setOnClickListener(new SettingLocationClickListener(this, 0));
        backBtn.setOnClickListener(new SettingLocationClickListener(this, 1));
        this.dateText.setOnClickListener(new SettingLocationClickListener(this, 2));
        this.prayMethodText.setOnClickListener(new SettingLocationClickListener(this, 3));
        this.calendarText.setOnClickListener(new SettingLocationClickListener(this, 4));
    }

    @Override 
    public final void onStart() {
        super.onStart();
        AppSettings preferenceStore = AppSettings.getInstance(this);
        Coordinate coordinate = preferenceStore.getCoordinate();
        this.cityText.setText(coordinate.getNameLocal());
        // The date is rebuilt from ApiClient.now() on each start, and its day digits go through
        // formatDigits before display.
        HijriDate date = new HijriDate(ApiClient.now());
        this.dateText.setText(DateValidator.formatDigits(String.valueOf(date.day)) + " " + this.monthNames[date.month]);
        SharedPreferences preferences = preferenceStore.preferences;
        // The stored name is mapped to an index and back to a name, so the label shows the form
        // methodName returns. With no saved value, it starts from Tehran.
        this.prayMethodText.setText(Interpolation.methodName(Interpolation.methodIndex(preferences.getString("pray_time_method", "Tehran"))));
        boolean useUmmQura = preferences.getBoolean("useUmmAlQura", false);
        // This is written on every start, so the static flag follows the saved useUmmAlQura value,
        // false when unset, for all later HijriDate use in the process.
        HijriDate.useTabularCalendar = useUmmQura;
        if (useUmmQura) {
            this.calendarText.setText(getResources().getString(R.string.settings_location_university_word));
        } else {
            this.calendarText.setText(getResources().getString(R.string.settings_location_date_name));
        }
    }
}
