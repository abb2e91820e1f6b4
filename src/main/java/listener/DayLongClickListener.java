package listener;

import app.calendar.PersianDate;

/**
 * Long press on a calendar day (PersianCalendarView does not report long presses).
 */
public interface DayLongClickListener {
    void onDayLongClicked(PersianDate date);
}
