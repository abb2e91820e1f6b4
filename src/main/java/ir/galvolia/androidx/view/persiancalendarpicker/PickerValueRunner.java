/*
 * Sets one picker's value when run: which 0 targets the year picker, 1 the month picker and any
 * other value the day picker. setDate posts one runner per picker, so the values are applied later
 * from the view's message queue.
 */
package ir.galvolia.androidx.view.persiancalendarpicker;

public final class PickerValueRunner implements Runnable {
    public final int which;
    public final PersianDatePicker picker;
    public final int value;

    public PickerValueRunner(PersianDatePicker picker, int newValue, int which) {
        this.which = which;
        this.picker = picker;
        this.value = newValue;
    }

    @Override
    public final void run() {
        switch (which) {
            case 0: {
                picker.yearPicker.setValue(this.value);
            }
            break;
            case 1:
                picker.monthPicker.setValue(this.value);
                break;
            default:
                picker.dayPicker.setValue(this.value);
        }
    }
}
