/*
 * Pairs a JulianDate with a LocalTime. of() builds both from six numbers, so an out-of-range field
 * makes either constructor throw DateTimeException.
 */
package chrono;

import java.time.LocalTime;

/**
 * A Persian date with a time of day.
 */
public final class DateTime {
    public final JulianDate date;
    public final LocalTime time;

    public DateTime(JulianDate date, LocalTime time) {
        this.date = date;
        this.time = time;
    }

    public static DateTime of(int year, int month, int day, int hour, int minute, int second) {
        return new DateTime(new JulianDate(year, month, day), LocalTime.of(hour, minute, second));
    }
}
