package app.calendar.event;

/**
 * One calendar event. date is the "MMDD" key: Persian months 01-12, Hijri months + 12 (13-24),
 * Gregorian months + 24 (25-36). In text a "$" stands for a line break.
 */
public final class CalendarEvent {
    public final String date;
    public final String text;

    public CalendarEvent(String date, String text) {
        this.date = date;
        this.text = text;
    }
}
