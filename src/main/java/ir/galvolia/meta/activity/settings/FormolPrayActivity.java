/*
 * Lists seven prayer time calculation methods, and each row, like the back image, gets a
 * FormolPrayClickListener carrying its tag. savePrayMethod records a choice: it turns the integer
 * method into its name through Interpolation.methodName and stores that name under
 * pray_time_method. It then refreshes global state and, when the prayer alarm is on, schedules the
 * next alarm before finishing.
 */
package ir.galvolia.meta.activity.settings;

import prayer.Interpolation;

import state.AppState;

import prefs.AppSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import errors.CalendarException;

import ir.galvolia.meta.R;
import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.services.SalaatAlarmReceiver;

import app.settings.alarm.FormolPrayClickListener;

public class FormolPrayActivity extends BaseActivity {
    /**
     * One receiver exists per screen, and savePrayMethod schedules through a static method that
     * takes the activity as its context.
     */
    public final SalaatAlarmReceiver alarmReceiver = new SalaatAlarmReceiver();
    public AppSettings preferenceStore;

    // Stores the chosen prayer time method and reschedules the alarms when they are enabled
    public static void savePrayMethod(FormolPrayActivity activity, int method) throws CalendarException {
        AppSettings settings = activity.preferenceStore;
        settings.beginEdit();
        ((SharedPreferences.Editor) settings.editor).putString("pray_time_method", Interpolation.methodName(method));
        settings.saveEdit();
        AppState.refresh(MainApplication.instance);
        // This runs after refresh, and only when the prayer alarm preference is on. A
        // CalendarException from refresh or from scheduling skips finish and leaves the screen
        // open.
        if (activity.preferenceStore.isPrayAlarmEnabled()) {
            activity.alarmReceiver.getClass();
            SalaatAlarmReceiver.scheduleNextAlarm(activity);
        }
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_formol_pray);
        this.preferenceStore = AppSettings.getInstance(this);
        TextView jafariText = (TextView) findViewById(R.id.tv_elquera_formol);
        TextView karachiText = (TextView) findViewById(R.id.tv_islamic_university_formol);
        TextView isnaText = (TextView) findViewById(R.id.tv_islamic_society_south_formol);
        TextView mwlText = (TextView) findViewById(R.id.tv_north_america_formol);
        TextView makkahText = (TextView) findViewById(R.id.tv_tehran_formol);
        TextView egyptText = (TextView) findViewById(R.id.tv_shia);
        TextView tehranText = (TextView) findViewById(R.id.tv_kuwait);
        ((ImageView) findViewById(R.id.bt_back)).setOnClickListener(new FormolPrayClickListener(this, 0));
        jafariText.setOnClickListener(new FormolPrayClickListener(this, 1));
        karachiText.setOnClickListener(new FormolPrayClickListener(this, 2));
        isnaText.setOnClickListener(new FormolPrayClickListener(this, 3));
        mwlText.setOnClickListener(new FormolPrayClickListener(this, 4));
        makkahText.setOnClickListener(new FormolPrayClickListener(this, 5));
        egyptText.setOnClickListener(new FormolPrayClickListener(this, 6));
        tehranText.setOnClickListener(new FormolPrayClickListener(this, 7));
    }
}
