package listener;

/**
 * Long press on a calendar day (PersianCalendarView does not report long presses).
 */
public interface DayLongClickListener {
}
