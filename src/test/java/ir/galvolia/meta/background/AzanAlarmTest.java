/*
 * Tests azan scheduling and firing under Robolectric, with the default zone forced to Asia/Tehran
 * and the settings singleton reset, so that prayer times come from a known zone and fresh
 * preferences. prayers writes the master alarm flag and the five per-prayer flags straight into
 * the settings' preferences. scheduleNextAlarm is then checked against the shadow alarm manager,
 * and onReceive against the shadow notification and power managers.
 */
package ir.galvolia.meta.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;

import api.ApiClient;

import app.calendar.GregorianDate;

import astro.sky.ZodiacHours;

import ir.galvolia.meta.activity.settings.SettingPrayActivity;
import ir.galvolia.meta.services.SalaatAlarmReceiver;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import prefs.AppSettings;

/** The azan alarm: the next enabled prayer's exact alarm, and the notification when it fires. */
@RunWith(RobolectricTestRunner.class)
public class AzanAlarmTest {
    /**
     * Saved before inTehran changes it so that restoreZone can put it back, since
     * TimeZone.setDefault affects the whole JVM and would leak into other tests.
     */
    private final TimeZone hostZone = TimeZone.getDefault();
    private Application app;
    private AppSettings settings;

    @Before
    public void inTehran() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        // Clearing the singleton makes getInstance build settings for this test's application
        // instead of reusing an earlier test's.
        AppSettings.instance = null;
        app = RuntimeEnvironment.getApplication();
        settings = AppSettings.getInstance(app);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(hostZone);
    }

    private void prayers(boolean fajr, boolean dhuhr, boolean asr, boolean maghrib, boolean isha) {
        // commit writes synchronously, so the receiver sees these flags on its very next call;
        // is_alarm_set_for_0 is set to true every time, alongside the five prayer flags.
        settings.preferences.edit().putBoolean("is_alarm_set_for_0", true)
                .putBoolean("is_fajr_alarm_set", fajr).putBoolean("is_dhuhr_alarm_set", dhuhr)
                .putBoolean("is_asr_alarm_set", asr).putBoolean("is_maghrib_alarm_set", maghrib)
                .putBoolean("is_isha_alarm_set", isha).commit();
    }

    @Test
    public void theNextEnabledPrayersAlarmIsSetAtItsTimeAndNoneWhenAllAreOff() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // With every prayer off, scheduling must leave no alarm at all.
        prayers(false, false, false, false, false);
        SalaatAlarmReceiver.scheduleNextAlarm(app);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        prayers(true, false, false, false, false);
        SalaatAlarmReceiver.scheduleNextAlarm(app);
        // Once today's fajr has passed, the alarm is tomorrow's fajr at tomorrow's own time (not
        // today's time plus a day, which would leave tomorrow's fajr ahead when it fires).
        Calendar fajr = GregorianDate.toCalendar(ZodiacHours.compute(ApiClient.now())[0]);
        if (!fajr.after(Calendar.getInstance())) {
            // This moves now forward by one day's milliseconds before computing, so element 0 is
            // taken from the next day's times.
            fajr = GregorianDate.toCalendar(ZodiacHours.compute(ApiClient.now().addScaled(1.0, 86400000))[0]);
        }
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.allowWhileIdle);
        // Compared in whole seconds, so millisecond differences between the test's computation and
        // the receiver's do not matter.
        assertEquals(fajr.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // The pending intent carries the prayer's name under the same extra that firing sets when
        // it simulates delivery.
        assertEquals("صبح", shadowOf(alarm.operation).getSavedIntent().getStringExtra("prayer_name"));
    }

    private Intent firing(long prayerTime) {
        return new Intent(app, SalaatAlarmReceiver.class).putExtra("prayer_name", "مغرب").putExtra("prayer_time", prayerTime);
    }

    @Test
    public void theAzanIsPostedAtItsTimeButNotFarFromIt() {
        // Switching the azan on asks for the notification permission; the user allows it.
        SettingPrayActivity screen = Robolectric.buildActivity(SettingPrayActivity.class).setup().get();
        // Clicking the switch starts the permission request; granting it on the shadow application
        // afterwards is what allows the receiver to post.
        screen.alarmSwitch.performClick();
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Maghrib is among the enabled prayers, matching the prayer that firing delivers.
        prayers(true, true, false, true, false);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // A prayer time ten minutes in the past is treated as too old, so nothing is posted.
        new SalaatAlarmReceiver().onReceive(app, firing(System.currentTimeMillis() - 10 * 60 * 1000));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // One minute in the past is close enough, and the notification with id 1001 appears.
        new SalaatAlarmReceiver().onReceive(app, firing(System.currentTimeMillis() - 60 * 1000));
        Notification azan = shadowOf(notifications).getNotification(1001);
        assertNotNull(azan);
        assertEquals("azan_channel", azan.getChannelId());
        assertEquals("زمان اذان", azan.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("اذان مغرب فرارسیده است.", azan.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The small icon and the channel sound are checked against fixed resource ids.
        assertEquals(0x7f0f0000, azan.getSmallIcon().getResId());
        assertEquals("android.resource://ir.galvolia.meta/2131820544", String.valueOf(notifications.getNotificationChannel("azan_channel").getSound()));
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(wakeLock);
        // The receiver takes a wake lock and has released it by the time onReceive returns.
        assertFalse(wakeLock.isHeld());
        // Either way the next alarm is set.
        assertFalse(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }
}
