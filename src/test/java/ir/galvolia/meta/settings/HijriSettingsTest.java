/*
 * Checks that the Hijri settings screens store the chosen offset or formula in the AppSettings
 * preferences and also set the static fields of HijriDate that date conversion reads. Setup resets
 * the singleton and those static fields, since they persist across tests in the same process and a
 * leftover offset or formula would shift the expected dates.
 */
package ir.galvolia.meta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import api.ApiClient;

import app.calendar.HijriDate;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.settings.DateHejreActivity;
import ir.galvolia.meta.activity.settings.FormolHijriActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppSettings;

/** The Hijri offset and formula: stored, and applied to the Hijri date the app shows. */
@RunWith(RobolectricTestRunner.class)
public class HijriSettingsTest {
    private SharedPreferences prefs;

    @Before
    public void freshSettings() {
        AppSettings.instance = null;
        prefs = AppSettings.getInstance(RuntimeEnvironment.getApplication()).preferences;
        HijriDate.correction = 0;
        HijriDate.useTabularCalendar = false;
    }

    @Test
    public void offsetMovesTodaysHijriDate() {
        // Computed while correction is still 0, from the current instant advanced by 864000000000
        // ticks; once the offset of 1 is chosen, today's date must equal it.
        HijriDate tomorrow = new HijriDate(ApiClient.now().addTicks(864000000000L));
        DateHejreActivity screen = Robolectric.buildActivity(DateHejreActivity.class).setup().get();
        // Clicking this view is expected to store an offset of 1 and close the screen.
        screen.findViewById(R.id.tv_month_hijri_pref_date_parts).performClick();
        assertEquals(1, prefs.getInt("adjust_hijri_date", 0));
        HijriDate today = new HijriDate(ApiClient.now());
        assertEquals(tomorrow.year + "/" + tomorrow.month + "/" + tomorrow.day, today.year + "/" + today.month + "/" + today.day);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void formulaIsStoredAndApplied() {
        // A formula choice finishes the screen, so a new instance is built before the second
        // click; the umm al-qura choice sets both the preference and useTabularCalendar, and the
        // user choice clears both.
        FormolHijriActivity screen = Robolectric.buildActivity(FormolHijriActivity.class).setup().get();
        screen.findViewById(R.id.tv_ummQura_formol).performClick();
        assertTrue(prefs.getBoolean("useUmmAlQura", false) && HijriDate.useTabularCalendar);
        screen = Robolectric.buildActivity(FormolHijriActivity.class).setup().get();
        screen.findViewById(R.id.tv_users_formol).performClick();
        assertFalse(prefs.getBoolean("useUmmAlQura", true) || HijriDate.useTabularCalendar);
        assertTrue(screen.isFinishing());
    }
}
