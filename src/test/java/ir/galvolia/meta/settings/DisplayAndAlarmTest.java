/*
 * Drives the prayer-alarm and display settings screens under Robolectric by clicking their
 * switches, spinners, seek bars and rows. It then reads the values back from the preferences held
 * by AppSettings and from a freshly built copy of the same screen. Before each test the
 * AppSettings singleton is reset, so getInstance builds a new object over the application context.
 * The two static helpers read a compound button's checked state and whether a window carries
 * FLAG_KEEP_SCREEN_ON.
 */
package ir.galvolia.meta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.settings.SettingAppActivity;
import ir.galvolia.meta.activity.settings.SettingPrayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import prefs.AppSettings;

/** The prayer-alarm and display screens store each control's value and show it again. */
@RunWith(RobolectricTestRunner.class)
public class DisplayAndAlarmTest {
    /**
     * Preferences of the rebuilt AppSettings; stored values are asserted here rather than through
     * the views.
     */
    private SharedPreferences prefs;

    @Before
    public void freshSettings() {
        // Clearing the static instance makes getInstance construct a new object on the next line;
        // otherwise the singleton left by an earlier test would be reused.
        AppSettings.instance = null;
        prefs = AppSettings.getInstance(RuntimeEnvironment.getApplication()).preferences;
    }

    private static boolean checked(android.app.Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private static boolean keepsScreenOn(android.app.Activity activity) {
        // Masks the window flags; a nonzero result means the keep-screen-on bit is set, which the
        // display screen's keep switch is expected to control.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void prayerAlarmSwitchesAndVolumeAreStoredAndShownAgain() {
        ActivityController<SettingPrayActivity> controller = Robolectric.buildActivity(SettingPrayActivity.class).setup();
        SettingPrayActivity screen = controller.get();
        // The per-prayer switches start disabled until the master alarm switch is on; clicking the
        // master stores true under is_alarm_set_for_0 and enables them.
        assertFalse(screen.fajrSwitch.isEnabled());
        screen.alarmSwitch.performClick();
        assertTrue(prefs.getBoolean("is_alarm_set_for_0", false));
        assertTrue(screen.ishaSwitch.isEnabled());
        // Isha starts off and fajr is expected to start on, so one click each stores isha true and
        // fajr false; seek bar progress 80 is stored as the float 80.
        screen.ishaSwitch.performClick();
        screen.fajrSwitch.performClick();
        screen.volumeSeekBar.setProgress(80);
        assertTrue(prefs.getBoolean("is_isha_alarm_set", false));
        assertFalse(prefs.getBoolean("is_fajr_alarm_set", true));
        assertEquals(80f, prefs.getFloat("volume", 0), 0f);

        // The back button must finish the screen; a second build then has only the stored values
        // to restore from.
        screen.findViewById(R.id.bt_back).performClick();
        assertTrue(screen.isFinishing());
        SettingPrayActivity again = Robolectric.buildActivity(SettingPrayActivity.class).setup().get();
        assertTrue(again.alarmSwitch.isChecked() && again.ishaSwitch.isChecked() && !again.fajrSwitch.isChecked());
        assertEquals(80, again.volumeSeekBar.getProgress());

        // Master off: the prayer switches grey out and keep their values.
        again.alarmSwitch.performClick();
        assertFalse(prefs.getBoolean("is_alarm_set_for_0", true));
        assertFalse(again.ishaSwitch.isEnabled());
        assertTrue(prefs.getBoolean("is_isha_alarm_set", false));
    }

    @Test
    public void displayControlsAreStoredAndShownAgain() {
        SettingAppActivity screen = Robolectric.buildActivity(SettingAppActivity.class).setup().get();
        ((Spinner) screen.findViewById(R.id.spinner_qare_arabic)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.spinner_font_type)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper, so idling it runs them;
        // without this the qare and font values would not be stored yet.
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) screen.findViewById(R.id.seek_font_size)).setProgress(22);
        assertEquals(2, prefs.getInt("qare", 0));
        assertEquals(1, prefs.getInt("font", 0));
        assertEquals(22, prefs.getInt("size", 0));
        // Font index 1 is expected to be the shabnam font, shown as the suffix of the current-font
        // label; the sample size is the stored 22 scaled by scaledDensity, e.g. 44 px at a
        // scaledDensity of 2.
        String shabnam = screen.getString(R.string.menu_font_shabnam);
        assertTrue(((TextView) screen.findViewById(R.id.tv_current_font)).getText().toString().endsWith(shabnam));
        assertEquals(22f * screen.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) screen.findViewById(R.id.tv_sample)).getTextSize(), 0.01f);

        // Each row toggles the switch it holds.
        assertTrue(screen.findViewById(R.id.layout_qare_arabic).findViewById(R.id.switch_keep_screen) != null
                && screen.findViewById(R.id.layout_font).findViewById(R.id.switch_live_update) != null
                && screen.findViewById(R.id.layout_size).findViewById(R.id.switch_app_alarm) != null);
        // The keep switch's starting state is read first, so the test holds for either default;
        // each row click flips its switch, so keep ends inverted while live update and abjadi go
        // from false to true.
        boolean keep = checked(screen, R.id.switch_keep_screen);
        screen.findViewById(R.id.layout_qare_arabic).performClick();
        screen.findViewById(R.id.layout_font).performClick();
        screen.findViewById(R.id.layout_size).performClick();
        assertEquals(!keep, prefs.getBoolean("keep", keep));
        assertTrue(prefs.getBoolean("live\u0640update", false));
        assertTrue(prefs.getBoolean("abjadi", false));

        // A new instance must restore both spinner positions, the seek bar progress and all three
        // switch states from storage.
        SettingAppActivity again = Robolectric.buildActivity(SettingAppActivity.class).setup().get();
        assertEquals(2, ((Spinner) again.findViewById(R.id.spinner_qare_arabic)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_font_type)).getSelectedItemPosition());
        assertEquals(22, ((SeekBar) again.findViewById(R.id.seek_font_size)).getProgress());
        assertEquals(!keep, checked(again, R.id.switch_keep_screen));
        // The flag is asserted per window: the first screen's window still matches the original
        // keep value, while the new screen's window carries the flipped one.
        assertTrue(keepsScreenOn(screen) == keep && keepsScreenOn(again) == !keep);
        assertTrue(checked(again, R.id.switch_live_update) && checked(again, R.id.switch_app_alarm));
    }
}
