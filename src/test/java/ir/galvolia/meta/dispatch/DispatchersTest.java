/*
 * Checks, under Robolectric, rules that several dispatch objects keep on their own: MainActivity's
 * double-Back flag and its timed reset, how a DataHolder handles an update reply, which screen a
 * TypedDispatcher opens for a picked date, and a DataHolder reading a long varint. Each test
 * builds its objects directly and calls the handler method itself. It then inspects the intents,
 * dialog and preferences that Robolectric records, so no server or user input is involved.
 */
package ir.galvolia.meta.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import app.calendar.PersianDate;
import app.font.DataHolder;
import app.playback.TypedDispatcher;
import extractor.InputSource;
import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.faltale.AnswerActivity;
import ir.galvolia.meta.activity.tools.HoursTavizatActivity;
import ir.galvolia.meta.callback.CallbackUpdate;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.AppSettings;
import retrofit2.Response;
import ui.widget.MenuItemClickListener;

/** The rules the dispatchers hold themselves: the Back flag reset, the update reply, the picked dates, the varint. */
@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {

    @Test
    public void secondBackAfterTwoSecondsOnlyWarnsAgain() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertTrue(home.backPressedOnce);
        // idleFor advances the main looper's clock by two seconds and runs what was posted for
        // that span; the flag is expected to be cleared by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(home.backPressedOnce);
        // With the flag cleared, this press counts again as a first press, so the activity must
        // not be finishing.
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void updateReplyShowsANewerVersionAndLocksOnFraud() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With 5 given to the constructor, a reply of version code 5 opens no dialog, while the
        // reply of 6 below shows one.
        new DataHolder(5, 7, home).onResponse(null, Response.success(update("ok", 5)));
        assertNull(home.updateDialog);

        new DataHolder(5, 7, home).onResponse(null, Response.success(update("ok", 6)));
        assertTrue(home.updateDialog.isShowing());
        // Update opens the install URL (live update is off); Cancel only closes the dialog
        home.updateDialog.findViewById(R.id.updateBtn).performClick();
        assertEquals(Uri.parse("https://download.example/meta.apk"), shadowOf(home).getNextStartedActivity().getData());

        // A fraud status is expected to store is_fraud as true and finish the activity, even
        // though the reply's version code is 0.
        new DataHolder(5, 7, home).onResponse(null, Response.success(update("fraud", 0)));
        assertTrue(((SharedPreferences) AppSettings.getInstance(home).preferences).getBoolean("is_fraud", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickedDateOpensTheReadingOrTheHours() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PersianDate date = new PersianDate(1403, 5, 12);
        // The same date goes to both dispatchers: codes 18 with listener 2 are expected to open
        // the reading as part 7, and 19 with listener 4 the hours screen.
        new TypedDispatcher(18, new MenuItemClickListener(2, list)).onDateSelected(date);
        Intent reading = shadowOf(list).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals(7, reading.getIntExtra("part", 0));

        new TypedDispatcher(19, new MenuItemClickListener(4, list)).onDateSelected(date);
        Intent hours = shadowOf(list).getNextStartedActivity();
        assertEquals(HoursTavizatActivity.class.getName(), hours.getComponent().getClassName());
        PersianDate parsed = PersianDate.parse(hours.getStringExtra("strdate"));
        // The dates are compared as yyyymmdd numbers, so 1403/5/12 gives 14030512; any text form
        // of strdate passes as long as PersianDate.parse reads back the same day.
        assertEquals(date.year() * 10000 + date.month() * 100 + date.day(), parsed.year() * 10000 + parsed.month() * 100 + parsed.day());
    }

    @Test
    public void aVarintOfFiveBytesKeepsItsHighBits() {
        byte[] bytes = {0x09, 0x12, 0x34, 0x56, 0x78};
        // A one-element array holds the read position, because the lambda cannot reassign a
        // captured local.
        int[] read = {0};
        // The source hands out the next requested bytes in order and reports success. A request
        // past the fifth byte throws from System.arraycopy, so the reader must take at most these
        // five.
        InputSource input = (target, offset, length, allowEnd) -> {
            System.arraycopy(bytes, read[0], target, offset, length);
            read[0] += length;
            return true;
        };
        // The expected value needs 33 bits, so it survives only if the reader builds the result in
        // a long without narrowing it to int.
        assertEquals(0x112345678L, new DataHolder(1, (byte) 0).readVarLong(input));
    }

    /**
     * Builds an update reply in which only the status and version code vary; its install URL is
     * the one the Update button is expected to open.
     */
    private static CallbackUpdate update(String status, int versionCode) {
        CallbackUpdate reply = new CallbackUpdate();
        reply.status = status;
        reply.versionCode = versionCode;
        reply.versionName = "2.0";
        reply.changelog = "-";
        reply.installUrl = "https://download.example/meta.apk";
        return reply;
    }
}
