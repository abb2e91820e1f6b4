/*
 * Checks the date rules under the calendar screens with fixed dates and expected results. Covered
 * are Persian, Gregorian and Hijri conversions, the Persian leap-year rule, parsing and
 * formatting, ticks and serialization round trips, and prayer times for the default city. Holidays
 * and the matching of events by Persian, Hijri and Gregorian keys are checked too. Before each
 * test the static HijriDate switches are reset so that state left by other tests cannot shift the
 * Hijri results.
 */
package ir.galvolia.meta.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.calculator.CalendarEventsLoader;
import app.calendar.BaseDate;
import app.calendar.GregorianDate;
import app.calendar.HijriDate;
import app.calendar.PersianDate;
import app.calendar.event.CalendarEvent;
import app.calendar.view.CalendarStyle;
import astro.sky.ZodiacHours;
import chrono.JulianDate;
import prefs.AppSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date rules the calendar screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    @Before
    public void ummAlQura() {
        // the expected Hijri dates are Umm al-Qura ones, without a user correction
        HijriDate.useTabularCalendar = true;
        // correction is static and other tests set it, for example to 2, which would move every
        // Hijri date.
        HijriDate.correction = 0;
    }

    @Test
    public void persianGregorianHijriConversions() {
        GregorianDate nowruz = new PersianDate(1403, 1, 1).toDateTime();
        assertEquals("2024/3/20", nowruz.formatDate());
        // a day is 86400 seconds
        assertEquals(86400, BaseDate.subtract(new PersianDate(1403, 1, 2).toDateTime(), nowruz).totalSeconds(), 1e-6);
        // 11 February 1979 is 22 Bahman 1357.
        assertEquals("1357/11/22", new PersianDate(new GregorianDate(1979, 2, 11)).formatDate());
        // the last day of a leap year and the day after it
        assertEquals("2025/3/20", new PersianDate(1403, 12, 30).toDateTime().formatDate());
        assertEquals("1404/1/1", new PersianDate(new GregorianDate(2025, 3, 21)).formatDate());

        // 11 March 2024 converts to 1 Ramadan 1445, and the reverse conversion below gives the
        // same day.
        HijriDate ramadan = new HijriDate(new GregorianDate(2024, 3, 11));
        assertEquals(1445, ramadan.year);
        assertEquals(9, ramadan.month);
        assertEquals(1, ramadan.day);
        assertEquals("2024/3/11", new HijriDate(1445, 9, 1).gregorianDate.formatDate());
        // a 30th day that the Umm al-Qura table has and the tabular rule would refuse
        assertEquals("2024/4/9", new HijriDate(1445, 9, 30).gregorianDate.formatDate());
    }

    @Test
    public void leapYearsFollowThe33YearRule() {
        // 1399, 1403 and 1408 are leap years, 4 and 5 years apart, while 1404 is not.
        assertTrue(JulianDate.isLeapYear(1399));
        assertTrue(JulianDate.isLeapYear(1403));
        assertFalse(JulianDate.isLeapYear(1404));
        assertTrue(JulianDate.isLeapYear(1408));
        // ofChecked gives null for a day the month does not have, here Esfand 30 in the common
        // year 1404.
        assertNull(PersianDate.ofChecked(1404, 12, 30, 0, 0, 0));
        // parse accepts a zero-padded month, and formatDate writes it without padding.
        assertEquals("1403/5/7", PersianDate.parse("1403/05/7").formatDate());
    }

    @Test
    public void parseReadsEachFormAndShortYearKeepsTwoDigits() throws Exception {
        // month/day alone is a date of this year
        PersianDate monthDay = PersianDate.parse("5/7");
        // A date without a year takes the current Persian year.
        assertEquals(PersianDate.today().year() + "/5/7", monthDay.formatDate());
        // dates in words, as format "P" writes them: a round hundred, then a teen year and day
        assertEquals("1400/5/7", PersianDate.parse(new PersianDate(1400, 5, 7).format("P")).formatDate());
        assertEquals("1415/1/22", PersianDate.parse(new PersianDate(1415, 1, 22).format("P")).formatDate());
        // Format "s" keeps the last two digits of the year, including the leading zero, and leaves
        // month and day unpadded.
        assertEquals("03/5/7", new PersianDate(1403, 5, 7).format("s"));
    }

    @Test
    public void ticksSerializingAndCalendarKeepTheDate() throws Exception {
        PersianDate noon = new PersianDate(1403, 1, 1, 12, 30, 15);
        // A date rebuilt from its ticks keeps both the day and the time to the second.
        assertEquals("1403/1/1 12:30:15", new PersianDate(noon.ticks()).formatDate() + " " + new PersianDate(noon.ticks()).format("T"));

        GregorianDate date = new GregorianDate(2024, 3, 20, 12, 30, 15, 500);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, flushing it before its bytes are read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(date);
        }
        GregorianDate read = (GregorianDate) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(date.ticks(), read.ticks());
        // toCalendar keeps the 500 milliseconds that ticks and formatted dates do not show.
        assertEquals(500, GregorianDate.toCalendar(date).get(Calendar.MILLISECOND));
    }

    @Test
    public void prayerTimesOfTheSavedCity() {
        AppSettings.instance = null; // fresh settings of this test's app: Tehran, method "Tehran"
        AppSettings.getInstance(RuntimeEnvironment.getApplication());
        // The times of 21 June 2024 for the saved city, read from the array by index.
        GregorianDate[] t = ZodiacHours.compute(new GregorianDate(2024, 6, 21));
        String[] expected = {"03:02", "04:49", "12:06", null, "19:23", "19:45", "20:44", "23:12"};
        // The null entry at index 3 leaves that time unchecked.
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] != null) {
                assertEquals(expected[i], t[i].formatShortTime());
            }
        }
    }

    @Test
    public void holidays() throws Exception {
        assertTrue(CalendarStyle.isHoliday(1403, 1, 1));   // Nowruz
        assertTrue(CalendarStyle.isHoliday(1403, 11, 22)); // revolution day
        assertTrue(CalendarStyle.isHoliday(1403, 4, 26));  // Ashura 1446 (10 Muharram)
        assertTrue(CalendarStyle.isHoliday(1403, 1, 24));  // a Friday
        assertFalse(CalendarStyle.isHoliday(1403, 1, 25)); // an ordinary Saturday
    }

    @Test
    public void eventsAreFoundByPersianHijriAndGregorianKeys() {
        // Building the loader fills the static event list read on the next line.
        new CalendarEventsLoader(14);
        ArrayList<CalendarEvent> events = CalendarEventsLoader.events;
        // 1 Farvardin: Persian key 0101
        assertTrue(CalendarStyle.joinEventText(CalendarStyle.filterEvents(new PersianDate(1403, 1, 1), events)).contains("نوروز"));
        // 1403/1/22 = 2024-04-10 = 1 Shawwal 1445: Hijri key 10 + 12 = "2201"
        assertTrue(CalendarStyle.joinEventText(CalendarStyle.filterEvents(new PersianDate(1403, 1, 22), events)).contains("فطر"));
        // 1403/10/5 = 2024-12-25: Gregorian key 12 + 24 = "3625"
        assertTrue(CalendarStyle.joinEventText(CalendarStyle.filterEvents(new PersianDate(1403, 10, 5), events)).contains("عیسی"));
        // "$" becomes a line break
        assertTrue(CalendarStyle.joinEventText(CalendarStyle.filterEvents(new PersianDate(new GregorianDate(2024, 9, 1)), events)).contains("\n"));
        // 3 Ordibehesht 1403 matches no event key, so the filter gives an empty list.
        assertTrue(CalendarStyle.filterEvents(new PersianDate(1403, 2, 3), events).isEmpty());
    }
}
