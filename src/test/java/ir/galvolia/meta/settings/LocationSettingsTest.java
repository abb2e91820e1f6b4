/*
 * Robolectric tests of the location settings screens: the summary rows of SettingLocationActivity
 * and the screen each row opens, the search filter and city pick in ListCityActivity, its
 * current-location path through the permission request, the GPS dialog and LocationUpdateListener,
 * and the prayer method choice in FormolPrayActivity. freshSettings resets the AppSettings
 * singleton and the HijriDate statics before each test, so a city or method saved by one test does
 * not show up in the next. The reschedule checks compare fajr() before and after a change and then
 * look for a pending AlarmManager alarm.
 */
package ir.galvolia.meta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import api.ApiClient;

import app.settings.alarm.LocationUpdateListener;

import app.calendar.HijriDate;

import astro.sky.ZodiacHours;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.settings.DateHejreActivity;
import ir.galvolia.meta.activity.settings.FormolHijriActivity;
import ir.galvolia.meta.activity.settings.FormolPrayActivity;
import ir.galvolia.meta.activity.settings.ListCityActivity;
import ir.galvolia.meta.activity.settings.SettingLocationActivity;
import ir.galvolia.meta.entities.Coordinate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppSettings;

/** Location settings: the summary, the city list and GPS, the prayer method. */
@RunWith(RobolectricTestRunner.class)
public class LocationSettingsTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void freshSettings() {
        app = RuntimeEnvironment.getApplication();
        // Nulling the static instance makes getInstance build a new AppSettings for this test's
        // application instead of reusing one left by an earlier test.
        AppSettings.instance = null;
        prefs = AppSettings.getInstance(app).preferences;
        // HijriDate keeps its correction and calendar mode in statics shared by every test, so
        // they are set back to their defaults here.
        HijriDate.correction = 0;
        HijriDate.useTabularCalendar = false;
    }

    /**
     * Casts the found view to TextView, so an id that names another kind of view fails with a
     * ClassCastException rather than an assertion.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the ticks of element 0 of the times computed for ApiClient.now(); tests only compare
     * two such values, so a change of city or method must move this first time for the assertions
     * to pass.
     */
    private static long fajr() {
        return ZodiacHours.compute(ApiClient.now())[0].ticks();
    }

    @Test
    public void summaryShowsTheSettingsAndOpensTheirScreens() {
        SettingLocationActivity screen = Robolectric.buildActivity(SettingLocationActivity.class).setup().get();
        // With nothing saved yet, the rows show the default city and method.
        assertEquals("تهران", text(screen, R.id.tv_city_pref_location));
        assertEquals("Tehran", text(screen, R.id.tv_pray_method_pref_location));
        assertEquals(screen.getString(R.string.settings_location_date_name), text(screen, R.id.tv_calander_pref_location));
        // rows and targets are parallel arrays: clicking rows[i] must start targets[i], so their
        // orders must be changed together.
        int[] rows = {R.id.tv_city_pref_location, R.id.tv_date_hijri_shamsi_pref_location, R.id.tv_pray_method_pref_location, R.id.tv_calander_pref_location};
        Class<?>[] targets = {ListCityActivity.class, DateHejreActivity.class, FormolPrayActivity.class, FormolHijriActivity.class};
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            assertEquals(targets[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void searchNarrowsTheListAndAPickSavesTheCityAndReschedules() throws Exception {
        // Turns on the alarm for index 0 so the reschedule after the pick has an enabled alarm to
        // set, which the AlarmManager check at the end looks for.
        prefs.edit().putBoolean("is_alarm_set_for_0", true).commit();
        long tehranFajr = fajr();
        ListCityActivity screen = Robolectric.buildActivity(ListCityActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.activity_list_city_lv);
        // The unfiltered count is kept so the loop below can tell when the filter has run.
        int all = list.getAdapter().getCount();
        ((EditText) screen.findViewById(R.id.activity_list_city_search_et)).setText("مشهد");
        // Filtering finishes asynchronously, so the loop idles the main looper and sleeps 5 ms, at
        // most 200 times, until the count changes; if it never changes, the next assertion fails.
        for (int i = 0; i < 200 && list.getAdapter().getCount() == all; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(1, list.getAdapter().getCount());
        // After filtering, position 0 is the single match.
        list.performItemClick(null, 0, 0);
        Coordinate saved = AppSettings.getInstance(app).getCoordinate();
        assertEquals("مشهد", saved.getNameLocal());
        assertEquals(36.3, saved.getLatitude(), 0.1);
        assertNotEquals(tehranFajr, fajr());
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void currentLocationAsksAccessThenTakesTheGpsFix() {
        // The permission is granted to the application, yet the tap below must still ask for it
        // through the activity.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ListCityActivity screen = Robolectric.buildActivity(ListCityActivity.class).setup().get();
        // Building the screen alone must not ask for any permission.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        ((ListView) screen.findViewById(R.id.activity_list_city_lv)).performItemClick(null, 0, 0);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Clears the queue so the null check after the cancel tap cannot be satisfied or spoiled
        // by an earlier start.
        shadowOf(screen).clearNextStartedActivities();

        // Delivers the answer by hand with request code 1 and result 0, which is
        // PackageManager.PERMISSION_GRANTED; because GPS is reported off, the screen then shows
        // the GPS dialog.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        Dialog gps = ShadowDialog.getLatestDialog();
        gps.findViewById(R.id.cancel_button).performClick();
        assertFalse(gps.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A second granted answer opens a new dialog, this time answered with its OK button.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

        // Robolectric's SDK 35 always reports GPS off (above), so the fix is handed to the listener here.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.6);
        fix.setLongitude(52.5);
        new LocationUpdateListener(screen).onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // A position taken from GPS is saved under the name "---" and not under a city name.
        assertEquals("---", AppSettings.getInstance(app).getCoordinate().getNameLocal());
        assertEquals(29.6, AppSettings.getInstance(app).getCoordinate().getLatitude(), 1e-9);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void prayerMethodChangesTheTimesAndReschedules() {
        // The same setup as the city test: the alarm flag is set and the default-method fajr time
        // is kept for comparison.
        prefs.edit().putBoolean("is_alarm_set_for_0", true).commit();
        long tehranFajr = fajr();
        FormolPrayActivity screen = Robolectric.buildActivity(FormolPrayActivity.class).setup().get();
        screen.findViewById(R.id.tv_elquera_formol).performClick();
        // The empty default makes a missing key fail the comparison.
        assertEquals("Jafari", prefs.getString("pray_time_method", ""));
        assertNotEquals(tehranFajr, fajr());
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertTrue(screen.isFinishing());
    }
}
