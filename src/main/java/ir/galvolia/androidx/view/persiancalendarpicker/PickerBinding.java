package ir.galvolia.androidx.view.persiancalendarpicker;

import android.widget.TextView;

/**
 * DateChangeListener hands textView and this picker's date to callback.onDateChanged.
 */
public final class PickerBinding {
    public final DatePickerDialog callback;
    public final TextView textView;
    public final PersianDatePicker picker;

    public PickerBinding(DatePickerDialog callback, TextView textView,
                  PersianDatePicker picker) {
        this.callback = callback;
        this.textView = textView;
        this.picker = picker;
    }
}
