/*
 * Edits the prayer alarm settings: a master alarm switch, one switch for each of five prayers and
 * a volume seek bar. onCreate binds the views and attaches AlarmToggleListener tags 0 to 5 and
 * SeekListener tag 2. onStart loads the stored values into the views, then enables the five prayer
 * switches only when the master switch is on.
 */
package ir.galvolia.meta.activity.settings;

import app.task.SeekListener;

import prefs.AppSettings;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import click.SharedClickListener;

import base.BaseActivity;

import ir.galvolia.meta.R;

import app.settings.alarm.AlarmToggleListener;

public class SettingPrayActivity extends BaseActivity {
    public SwitchCompat alarmSwitch = null;
    public SeekBar volumeSeekBar = null;
    public SwitchCompat fajrSwitch = null;
    public SwitchCompat dhuhrSwitch = null;
    public SwitchCompat asrSwitch = null;
    public SwitchCompat maghribSwitch = null;
    public SwitchCompat ishaSwitch = null;
    public AppSettings preferenceStore;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting_pray);
        ImageView backButton = findViewById(R.id.bt_back);
        this.alarmSwitch = findViewById(R.id.switch_alarm);
        this.fajrSwitch = findViewById(R.id.switch_sobh);
        this.dhuhrSwitch = findViewById(R.id.switch_zohr);
        this.asrSwitch = findViewById(R.id.switch_asr);
        this.maghribSwitch = findViewById(R.id.switch_maghreb);
        this.ishaSwitch = findViewById(R.id.switch_isha);
        this.volumeSeekBar = findViewById(R.id.seek_volume);
        this.preferenceStore = AppSettings.getInstance(this);
        this.alarmSwitch.setOnCheckedChangeListener(new AlarmToggleListener(this, 0));
        backButton.setOnClickListener(new SharedClickListener(19, this));
        this.fajrSwitch.setOnCheckedChangeListener(new AlarmToggleListener(this, 1));
        this.dhuhrSwitch.setOnCheckedChangeListener(new AlarmToggleListener(this, 2));
        this.asrSwitch.setOnCheckedChangeListener(new AlarmToggleListener(this, 3));
        this.maghribSwitch.setOnCheckedChangeListener(new AlarmToggleListener(this, 4));
        this.ishaSwitch.setOnCheckedChangeListener(new AlarmToggleListener(this, 5));
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekListener(this, 2));
    }
    @Override
    public final void onStart() {
        super.onStart();
        // The master switch is restored first because the five setEnabled calls below read its
        // checked state. setChecked also runs the listeners attached in onCreate when a value
        // changes.
        this.alarmSwitch.setChecked(this.preferenceStore.isPrayAlarmEnabled());
        // Stored defaults differ per prayer: fajr, dhuhr and maghrib start on, while asr and isha
        // start off.
        this.fajrSwitch.setChecked(this.preferenceStore.preferences.getBoolean("is_fajr_alarm_set", true));
        this.dhuhrSwitch.setChecked(this.preferenceStore.preferences.getBoolean("is_dhuhr_alarm_set", true));
        this.asrSwitch.setChecked(this.preferenceStore.preferences.getBoolean("is_asr_alarm_set", false));
        this.maghribSwitch.setChecked(this.preferenceStore.preferences.getBoolean("is_maghrib_alarm_set", true));
        this.ishaSwitch.setChecked(this.preferenceStore.preferences.getBoolean("is_isha_alarm_set", false));
        // Enabling is tied to the master state only at this point. Later changes while the screen
        // is open go through the toggle listener with tag 0.
        this.fajrSwitch.setEnabled(this.alarmSwitch.isChecked());
        this.dhuhrSwitch.setEnabled(this.alarmSwitch.isChecked());
        this.asrSwitch.setEnabled(this.alarmSwitch.isChecked());
        this.maghribSwitch.setEnabled(this.alarmSwitch.isChecked());
        this.ishaSwitch.setEnabled(this.alarmSwitch.isChecked());
        // Volume is stored as a float, default 50, and rounded to the nearest int for the bar, so
        // 49.5 becomes 50 and 49.4 becomes 49.
        this.volumeSeekBar.setProgress(Math.round(this.preferenceStore.preferences.getFloat("volume", 50.0f)));
    }
}
