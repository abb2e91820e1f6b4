package styleable;

import ir.galvolia.meta.R;

/**
 * The attribute sets the custom views read by index (res/values/attrs_calendar.xml).
 */
public final class Styleables {
    public static final int[] circleProgressBar = R.styleable.CircleProgressBar;
    public static final int[] persianCalendarView = R.styleable.PersianCalendarView;
    public static final int[] persianDatePicker = R.styleable.PersianDatePicker;

    private Styleables() {
    }
}
