package callbacks;

import app.calendar.PersianDate;

/**
 * Told when a day of the calendar is tapped (despite the name, a day-click listener).
 */
public interface ColorScheme {
    void onDayClicked(PersianDate date);
}
