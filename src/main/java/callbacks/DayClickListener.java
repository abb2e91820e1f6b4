package callbacks;

import app.calendar.PersianDate;

/**
 * Told when a day of the calendar is tapped.
 */
public interface DayClickListener {
    void onDayClicked(PersianDate date);
}
