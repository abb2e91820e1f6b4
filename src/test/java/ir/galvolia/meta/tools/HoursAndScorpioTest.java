/*
 * Opens two tool activities with the intent extras they read. HoursTavizatActivity takes a
 * "strdate" in year/month/day form and lists the hours of that date. ScorpioMoonActivity takes an
 * int "year" and computes its list on a background thread; while it works the list is hidden and a
 * progress dialog is shown. The list appears only after the result is posted back to the main
 * looper, so the second test alternates real sleeps with looper idling.
 */
package ir.galvolia.meta.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.tools.HoursTavizatActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;
import ir.galvolia.meta.entities.DayEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The planetary hours of a date and the moon-in-Scorpio list of a year. */
@RunWith(RobolectricTestRunner.class)
public class HoursAndScorpioTest {

    @Test
    public void hoursForADateListTwelveNightAndTwelveDayHours() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoursTavizatActivity.class)
                .putExtra("strdate", "1403/01/01");
        HoursTavizatActivity activity = Robolectric.buildActivity(HoursTavizatActivity.class, intent).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.title)).getText().toString().startsWith("محاسبه ساعات تاریخ "));
        ListView list = activity.findViewById(R.id.list);
        // Twelve night hours plus twelve day hours give 24 rows.
        assertEquals(24, list.getAdapter().getCount());
    }

    @Test
    public void scorpioListShowsTheDatesOfAYear() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScorpioMoonActivity.class).putExtra("year", 1403);
        ScorpioMoonActivity activity = Robolectric.buildActivity(ScorpioMoonActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_events);
        // the scan runs off the UI thread: the main thread has nothing left to do while it waits
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 400 ms of main-looper time does not finish the background scan, so the list is still
        // hidden and the dialog is still showing.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertTrue(activity.progressDialog.isShowing());
        // The loop waits up to 1200 × 50 ms = 60 s of real time, idling the looper each round so
        // the posted result gets applied.
        for (int i = 0; i < 1200 && list.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(activity.progressDialog.isShowing());
        // the Moon passes through Scorpio about once a month: an entry and an exit each time
        int count = list.getAdapter().getCount();
        // About 12 to 14 passes through Scorpio a year, each with an entry and an exit, gives 24
        // to 28 rows.
        assertTrue("rows: " + count, count >= 24 && count <= 28);
        DayEvent first = (DayEvent) list.getAdapter().getItem(0);
        // Each row's date is written year first and belongs to the requested year.
        assertTrue(first.getDate(), first.getDate().startsWith("1403/"));
    }
}
