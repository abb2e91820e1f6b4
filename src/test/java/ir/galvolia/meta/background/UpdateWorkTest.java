/*
 * Checks that the activity start keeps one periodic "update" job on JobScheduler, and what one run
 * of that job does. The first start schedules it hourly, and a same-named request enqueued
 * beforehand survives the next start unchanged. The job is then run through WorkerJobService with
 * hand-made JobParameters. The test polls until the run finishes and checks the Hijri correction,
 * the refilled AppState.hours and the midnight alarm.
 */
package ir.galvolia.meta.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import app.calendar.HijriDate;
import app.jobs.WorkContinuation;
import app.jobs.WorkScheduler;
import app.jobs.WorkerJobService;
import app.state.PeriodicWorkRequestBuilder;

import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.services.UpdateWorker;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import prefs.AppSettings;
import state.AppState;

/** The hourly "update" work: scheduled once under its name on JobScheduler, and what its run does. */
@RunWith(RobolectricTestRunner.class)
public class UpdateWorkTest {
    /**
     * The test application, set before each test.
     */
    private Application app;

    @Before
    public void freshSettings() {
        // Clearing the singleton makes the next AppSettings.getInstance rebuild settings from this
        // test's preferences.
        AppSettings.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theWorkIsKeptUnderItsNameAndItsRunRefreshesTheState() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // 3_600_000 ms is one hour, the interval the first start gives the job found under
        // jobId("update").
        assertEquals(3_600_000L, jobs.getPendingJob(WorkScheduler.jobId("update")).getIntervalMillis());

        // A pending job of the same name (here one every 15 minutes) is kept by the next start.
        PeriodicWorkRequestBuilder older = new PeriodicWorkRequestBuilder(1, UpdateWorker.class);
        // 900_000 ms is 15 minutes, so a kept job is easy to tell from a replaced hourly one.
        older.workSpec.intervalDuration = 900_000L;
        new WorkContinuation(WorkScheduler.getInstance(app), "update", 0, Collections.singletonList(older.build())).enqueue();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second start adds no job: the count stays at one, and the interval check below shows
        // the older request is the one kept.
        assertEquals(1, jobs.getAllPendingJobs().size());
        JobInfo job = jobs.getPendingJob(WorkScheduler.jobId("update"));
        assertEquals(900_000L, job.getIntervalMillis());

        // commit() writes synchronously, so the correction of 2 is stored before the worker reads
        // it.
        AppSettings.getInstance(app).preferences.edit().putInt("adjust_hijri_date", 2).commit();
        // Cleared so that the later assertNotNull proves the run filled it again.
        AppState.hours = null;
        WorkerJobService service = Robolectric.setupService(WorkerJobService.class);
        // JobParameters has no public constructor, so it is built by reflection. It carries the
        // pending job's id and extras so the service can find the work. The parameter list must
        // match the constructor of the Android level the test runs on.
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));
        // true from onStartJob means the work goes on asynchronously and the job is not finished
        // yet.
        assertTrue(service.onStartJob(params));
        // The worker finishes off the test thread, so its end is polled every 10 ms for at most 10
        // seconds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service).getIsJobFinished());
        // No reschedule request means the run counts as a success.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        // The run copied the stored adjust_hijri_date of 2 into the static Hijri correction.
        assertEquals(2, HijriDate.correction);
        assertNotNull(AppState.hours);

        // The run also set the day-change refresh for the next midnight.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(alarm.getTriggerAtMs());
        // The hour and the minute are never negative, so their sum is 0 only when both are 0, at
        // midnight.
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE));
        // The alarm's PendingIntent carries the day-change broadcast action.
        assertEquals("BROADCAST_UPDATE_APP", shadowOf(alarm.operation).getSavedIntent().getAction());
    }
}
