package ir.galvolia.androidx.view.persiancalendarpicker;

import app.calendar.PersianDate;

/**
 * Receives the date picked in a PersianCalendarPicker when its OK button is pressed.
 */
public interface PersianPickerListener {
    void onDateSelected(PersianDate date);
}
