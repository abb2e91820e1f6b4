package callbacks;

import app.calendar.PersianDate;

/**
 * Told when the calendar shows another month; date is the day the calendar selected in it.
 */
public interface MonthChangeListener {
    void onMonthChanged(PersianDate date);
}
