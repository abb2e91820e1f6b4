/*
 * Shows the Persian date-picker dialog on a bare activity and checks that the date on its wheels
 * reaches the listener on OK. Moving to 30 Esfand of the common year 1404 makes the day fall back
 * to 29. Both the header text and the returned date show the 29th, and the dialog closes once OK
 * is pressed.
 */
package ir.galvolia.meta.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.calendar.PersianDate;
import ir.galvolia.androidx.view.persiancalendarpicker.PersianCalendarPicker;
import ir.galvolia.meta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Persian date-picker dialog hands the date on the wheels to its listener on OK. */
@RunWith(RobolectricTestRunner.class)
public class PersianCalendarPickerTest {

    @Test
    public void okReturnsThePickedDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the lambda can only capture an effectively final local.
        PersianDate[] picked = new PersianDate[1];
        PersianCalendarPicker picker = new PersianCalendarPicker(activity);
        picker.title = "محاسبه ساعات";
        picker.minYear = 1400;
        picker.maxYear = 1405;
        picker.selectedDate = new PersianDate(1403, 12, 20);
        picker.mode = 2;
        picker.listener = date -> picked[0] = date;
        picker.show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker day = dialog.findViewById(R.id.dayPicker);
        NumberPicker year = dialog.findViewById(R.id.yearPicker);
        // The year wheel starts at the configured minYear.
        assertEquals(1400, year.getMinValue());
        // the wheels move to 1404/12/30; 1404 is not a leap year, so the day falls back to 29
        year.setValue(1404);
        day.setValue(30);
        // what the wheel does when it turns
        NumberPicker.OnValueChangeListener wheel = ReflectionHelpers.getField(day, "mOnValueChangeListener");
        wheel.onValueChange(day, 20, 30);
        assertEquals("۲۹ اسفند ۱۴۰۴", ((TextView) dialog.findViewById(R.id.pickerDateText)).getText().toString());

        dialog.findViewById(R.id.pickerOkButton).performClick();
        // The listener gets the corrected 29th, and OK closes the dialog.
        assertEquals("1404/12/29", picked[0].formatDate());
        assertFalse(dialog.isShowing());
    }
}
