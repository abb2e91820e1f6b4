/*
 * Ties a PersianCalendarPicker callback to the TextView it updates and the date picker it reads.
 * On every change, DateChangeListener passes that TextView and the picker's date to
 * callback.onDateChanged.
 */
package ir.galvolia.androidx.view.persiancalendarpicker;

import android.widget.TextView;

public final class PickerBinding {
    public final PersianCalendarPicker callback;
    public final TextView textView;
    public final PersianDatePicker picker;

    public PickerBinding(PersianCalendarPicker callback, TextView textView,
                  PersianDatePicker picker) {
        this.callback = callback;
        this.textView = textView;
        this.picker = picker;
    }
}
