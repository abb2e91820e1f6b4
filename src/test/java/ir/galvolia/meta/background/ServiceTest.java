/*
 * Checks the app's background wiring under Robolectric. The first test takes the service start
 * recorded when the application launched, drives it through create and startCommand, and inspects
 * the foreground notification and the registered BroadcastReceivers; receivers counts those
 * registrations so that a repeated start and destroy can be compared. The second test shows that a
 * date-change broadcast rewrites MainActivity's static date and month labels.
 */
package ir.galvolia.meta.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.services.ApplicationService;
import ir.galvolia.meta.services.BroadcastReceivers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import prefs.AppSettings;

/** The foreground service the app starts, the receivers it registers, and what a date change refreshes. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    @Test
    public void theServiceRunsInTheForegroundAfterTheAppStarts() {
        Application app = RuntimeEnvironment.getApplication();
        // The start was made by the application during launch; no test code starts the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ApplicationService.class.getName(), started.getComponent().getClassName());

        ServiceController<ApplicationService> controller = Robolectric.buildService(ApplicationService.class, started).create().startCommand(0, 1);
        ApplicationService service = controller.get();
        // The foreground id and channel are fixed values that the service posts with.
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("app_service_channel", notification.getChannelId());
        boolean dateChange = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BroadcastReceivers) {
                // The flag reflects the last matching receiver only, and all four actions must be
                // in that receiver's filter.
                dateChange = wrapper.intentFilter.hasAction(Intent.ACTION_DATE_CHANGED)
                        && wrapper.intentFilter.hasAction(Intent.ACTION_TIME_CHANGED)
                        && wrapper.intentFilter.hasAction(Intent.ACTION_TIMEZONE_CHANGED)
                        && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_ON);
            }
        }
        assertTrue(dateChange);

        // A second start registers no second receiver, and stopping unregisters the one there is.
        long registered = receivers(app);
        // A second startCommand with a new start id simulates the service being started again.
        controller.startCommand(0, 2);
        assertEquals(registered, receivers(app));
        controller.destroy();
        // destroy must remove exactly the one registration the service made.
        assertEquals(registered - 1, receivers(app));
    }

    private static long receivers(Application app) {
        return shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver instanceof BroadcastReceivers).count();
    }

    @Test
    public void aDateChangeRefreshesTheHomeLabelsWhileHomeIsShown() {
        // Reset so that MainActivity builds its settings for this test's application.
        AppSettings.instance = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        // The labels are blanked first, so any text found afterwards was written by the broadcast
        // and not by the activity's setup.
        MainActivity.dateTextView.setText("");
        MainActivity.monthTextView.setText("");
        // onReceive is called directly with the application context, so the refresh reaches the
        // labels through MainActivity's static fields.
        new BroadcastReceivers().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_DATE_CHANGED));
        assertNotEquals("", MainActivity.dateTextView.getText().toString());
        assertNotEquals("", MainActivity.monthTextView.getText().toString());
    }
}
