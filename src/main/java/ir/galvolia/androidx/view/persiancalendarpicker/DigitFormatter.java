/*
 * Formats NumberPicker values by passing their decimal string to DateValidator.formatDigits. Every
 * style value, including the 0, 1 and 2 the date picker uses, gives the same output.
 */
package ir.galvolia.androidx.view.persiancalendarpicker;

import android.widget.NumberPicker;

import util.DateValidator;

public final class DigitFormatter implements NumberPicker.Formatter {
    public final int style;

    public DigitFormatter(int style) {
        this.style = style;
    }

    @Override
    public final String format(int value) {
        switch (this.style) {
            case 0:
                return DateValidator.formatDigits("" + value);
            case 1:
                return DateValidator.formatDigits("" + value);
            default:
                return DateValidator.formatDigits("" + value);
        }
    }
}
