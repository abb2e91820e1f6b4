/*
 * Drives the calendar screen through Robolectric and checks the texts it shows in each case.
 * Covered are today's details on open, opening as the process's first screen, a tapped day cell
 * with the Today button, a swipe to the next month and a holiday page. Each test starts from fresh
 * settings with Tehran as the city and idles the main looper so posted UI work has run before the
 * texts are read. Day cells are found by walking the visible views for a TextView tagged with a
 * matching PersianDate.
 */
package ir.galvolia.meta.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.calendar.HijriDate;
import app.calendar.PersianDate;
import fragment.CalendarFragment;
import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.CalendarActivity;
import prefs.AppSettings;
import util.DateValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calendar screen: today's details, a tapped day, a month swipe, the Today button. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Resets and rebuilds the settings first, because the activity expects them to exist, as they
     * do after MainActivity. It then idles the main looper so work posted during setup has filled
     * the texts.
     */
    private static CalendarActivity start() {
        // MainActivity has made the settings before the calendar can be opened (fresh ones: Tehran).
        AppSettings.instance = null;
        AppSettings.getInstance(RuntimeEnvironment.getApplication());
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the current text of the TextView with the given id; the cast fails if the view is not
     * a TextView.
     */
    private static String text(CalendarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The expected start of the year heading: the date's "w" format with its digits turned into
     * local ones.
     */
    private static String heading(PersianDate date) throws Exception {
        return DateValidator.toLocalDigits(date.format("w"));
    }

    /** The day cell of the date on the page the pager shows. */
    private static TextView cell(View view, PersianDate date) {
        // Only year, month and day are compared, so a tag that holds a time of day still matches.
        if (view instanceof TextView && view.getTag() instanceof PersianDate) {
            PersianDate d = (PersianDate) view.getTag();
            return d.year() == date.year() && d.month() == date.month() && d.day() == date.day() ? (TextView) view : null;
        }
        // Hidden groups are skipped, so cells of pages the pager is not showing are not found. The
        // search is depth-first and returns the first match, or null when none is visible.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = cell(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensOnTodayWithItsDates() throws Exception {
        CalendarActivity activity = start();
        PersianDate today = PersianDate.today();
        // The heading is the formatted date followed by " (سال ".
        assertTrue(text(activity, R.id.yearText).startsWith(heading(today) + " (سال "));
        assertEquals(today.toDateTime().toLongString(), text(activity, R.id.gregorianDateText));
        assertEquals(DateValidator.localize(new HijriDate(today.toDateTime()).formatArabic()), text(activity, R.id.hijriDateText));
        assertEquals("اوقات شرعی به افق تهران", text(activity, R.id.prayerTimesText));
        // Two Persian digits, a colon and two Persian digits: a time shown in local digits.
        assertTrue(text(activity, R.id.zodiacText0).matches("[۰-۹]{2}:[۰-۹]{2}"));
        // The Today button stays hidden while today is shown, and the pager sits on the
        // current-month page.
        assertEquals(View.GONE, activity.fab.getVisibility());
        assertEquals(CalendarFragment.CURRENT_MONTH_PAGE, activity.calendarView.fragment.viewPager.getCurrentItem());
    }

    @Test
    public void opensAsTheProcessesFirstScreenWithTodaysPrayerTimes() {
        // Android restarts the process on this screen: only the app's own start runs before it.
        AppSettings.instance = null;
        // Only the application's onCreate runs here; AppSettings.getInstance is not called first,
        // so the screen has to cope with settings made by the app's own start.
        RuntimeEnvironment.getApplication().onCreate();
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("اوقات شرعی به افق تهران", text(activity, R.id.prayerTimesText));
        assertTrue(text(activity, R.id.zodiacText0).matches("[۰-۹]{2}:[۰-۹]{2}"));
    }

    @Test
    public void tappingADayShowsItAndTodayBringsItBack() throws Exception {
        CalendarActivity activity = start();
        PersianDate today = PersianDate.today();
        // Day 1, or day 2 when today is the 1st, so the tapped day always differs from today and
        // exists in every month.
        PersianDate other = new PersianDate(today.year(), today.month(), today.day() == 1 ? 2 : 1);

        // If no visible cell matched, cell returns null and this click throws.
        cell(activity.calendarView.fragment.viewPager, other).performClick();
        assertTrue(text(activity, R.id.yearText).startsWith(heading(other)));
        assertEquals(other.toDateTime().toLongString(), text(activity, R.id.gregorianDateText));
        assertEquals(View.VISIBLE, activity.fab.getVisibility());

        activity.fab.performClick();
        // The Today button's page change is posted, so the looper is idled before the texts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(activity, R.id.yearText).startsWith(heading(today)));
        assertEquals(View.GONE, activity.fab.getVisibility());
        assertEquals(today.day(), activity.calendarView.fragment.selectedDate.day());
    }

    @Test
    public void swipingShowsTheNextMonth() throws Exception {
        CalendarActivity activity = start();
        View pager = activity.calendarView.fragment.viewPager;
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 400 to x 100 in three steps over 30 ms, which moves the pager
        // forward one page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));

        // The [year, month] one month after the current one; the heading is checked against the
        // 1st of that month.
        int[] next = CalendarFragment.yearMonth(1);
        assertEquals(1, activity.calendarView.fragment.monthOffset);
        assertTrue(text(activity, R.id.yearText).startsWith(heading(new PersianDate(next[0], next[1], 1))));
        assertEquals(View.VISIBLE, activity.fab.getVisibility());
    }

    @Test
    public void aHolidayShowsInRedWithItsEventAndSkyData() throws Exception {
        CalendarActivity activity = start();
        PersianDate today = PersianDate.today();
        // the pager page of Farvardin 1403; the month opens on its 1st, Nowruz
        int offset = 1403 * 12 - (today.year() * 12 + today.month() - 1);
        activity.calendarView.fragment.viewPager.setCurrentItem(CalendarFragment.CURRENT_MONTH_PAGE + offset);

        // 1 Farvardin 1403 falls on 20 March 2024, written in toLongString's form.
        assertEquals("Wednesday.March 20. 2024", text(activity, R.id.gregorianDateText));
        // A red year heading marks the shown day as a holiday.
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.yearText)).getCurrentTextColor());
        assertTrue(text(activity, R.id.eventsText).contains("نوروز"));
        assertNotNull(cell(activity.calendarView.fragment.viewPager, new PersianDate(1403, 1, 1)));
        assertTrue(text(activity, R.id.moonInfoText).startsWith("ماه در برج فلکی "));
        assertTrue(text(activity, R.id.sunInfoText).startsWith("خورشید در برج فلکی حمل است"));
    }
}
