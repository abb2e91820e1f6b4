/*
 * Whenever any picker of a PersianDatePicker changes, this keeps the day picker consistent with
 * the chosen year and month. It then rebuilds the date, refreshes the weekday label and notifies
 * the bound callback. One instance serves all three pickers, so it reads every value afresh and
 * ignores its arguments.
 */
package ir.galvolia.androidx.view.persiancalendarpicker;

import android.widget.NumberPicker;

import app.calendar.PersianDate;

import errors.CalendarException;

import chrono.JulianDate;

public final class DateChangeListener implements NumberPicker.OnValueChangeListener {
    public final PersianDatePicker picker;

    public DateChangeListener(PersianDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        PersianDatePicker datePicker = this.picker;
        int y = datePicker.yearPicker.getValue();
        final boolean isLeap = JulianDate.isLeapYear(y);
        final int m = datePicker.monthPicker.getValue();
        int d = datePicker.dayPicker.getValue();
        // Months 1 to 6 allow 31 days and months 7 to 11 allow 30. Month 12 allows 30 in a leap
        // year and 29 otherwise. Example: moving to month 12 of a non-leap year with day 31 sets
        // the day to 29.
        if (m < 7) {
            datePicker.dayPicker.setMinValue(1);
            datePicker.updateDayRange(31);
        } else if (m < 12) {
            if (d == 31) {
                // d is lowered as well, so the PersianDate built below matches the picker.
                d = 30;
                datePicker.dayPicker.setValue(30);
            }
            datePicker.dayPicker.setMinValue(1);
            datePicker.updateDayRange(30);
        } else if (m == 12) {
            if (isLeap) {
                if (d == 31) {
                    d = 30;
                    datePicker.dayPicker.setValue(30);
                }
                datePicker.dayPicker.setMinValue(1);
                datePicker.updateDayRange(30);
            } else {
                if (d > 29) {
                    d = 29;
                    datePicker.dayPicker.setValue(29);
                }
                datePicker.dayPicker.setMinValue(1);
                datePicker.updateDayRange(29);
            }
        }

        datePicker.date = new PersianDate(y, m, d);
        if (datePicker.showWeekday) {
            try {
                datePicker.weekdayText.setText(datePicker.date.format("w"));
            } catch (CalendarException e) {
                e.printStackTrace();
            }
        }
        PickerBinding listener = datePicker.listener;
        if (listener != null) {
            // The date passed on is read from the binding's own picker.
            PersianDate date = listener.picker.date;
            listener.callback.onDateChanged(listener.textView, date);
        }
    }
}
