/*
 * Fills the converter's year, month and day fields, clicks convert, and reads the result text. The
 * Gregorian and Hijri views switch which calendar the input is read as, and Persian input is used
 * until one of them is clicked. The result is expected to hold the input date in all three
 * calendars, while bad input gives a message in the result and a toast.
 */
package ir.galvolia.meta.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.calendar.HijriDate;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.tools.ConverterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The date converter: each input calendar shows the other two; bad input shows the message. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    private ConverterActivity activity;

    @Before
    public void start() {
        // the Hijri settings are app-wide statics: back to their first values, no day offset
        HijriDate.correction = 0;
        // Resetting these statics before the activity is built means the expected Hijri dates do
        // not depend on what an earlier test left set.
        HijriDate.useTabularCalendar = true;
        activity = Robolectric.buildActivity(ConverterActivity.class).setup().get();
    }

    /**
     * The day is passed as a String so that non-numeric text can be typed into the field.
     */
    private String convert(int year, int month, String day) {
        activity.yearInput.setText(String.valueOf(year));
        activity.monthInput.setText(String.valueOf(month));
        activity.dayInput.setText(day);
        activity.convertButton.performClick();
        return activity.resultText.getText().toString();
    }

    @Test
    public void eachCalendarConverts() {
        // Persian is the default
        String out = convert(1403, 1, "1");
        // Persian 1403/1/1 falls on Wednesday, 20 March 2024.
        assertTrue(out, out.startsWith("Wednesday.March 20. 2024"));
        assertTrue(out, out.contains("1403") && out.endsWith("رمضان 1445"));
        activity.findViewById(R.id.DateConverterGregorian).performClick();
        out = convert(2025, 3, "21");
        assertTrue(out, out.startsWith("Friday.March 21. 2025") && out.contains("1404"));
        activity.findViewById(R.id.DateConverterHijri).performClick();
        out = convert(1445, 9, "10");
        // Hijri 1445/9/10 leads back to the same day, agreeing with the first conversion.
        assertTrue(out, out.startsWith("Wednesday.March 20. 2024") && out.contains("1403"));
    }

    @Test
    public void badInputShowsMessage() {
        // Month 1 has no day 32, so the result text shows an error and a toast asks for a correct
        // date.
        assertEquals("تاریخ وارد شده صحیح نمی باشد.!", convert(1403, 1, "32"));
        assertEquals("لطفا تاریخ صحیح را وارد کنید", ShadowToast.getTextOfLatestToast());
        convert(1403, 1, "x");
        // Non-numeric text produces a different toast from an out-of-range day.
        assertEquals("لطفا مقدار صحیح را وارد کنید", ShadowToast.getTextOfLatestToast());
    }
}
