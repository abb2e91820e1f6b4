package chrono;

import java.time.DateTimeException;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;
import java.time.temporal.UnsupportedTemporalTypeException;

/**
 * A date of the Persian (Solar Hijri) calendar, despite the name. Months 1-6 have 31 days, 7-11
 * have 30 and month 12 has 29, or 30 in a leap year. Leap years follow the 33-year arithmetic rule
 * (25y + 11) mod 33 < 8, e.g. 1399, 1403 and 1408. 1 Farvardin 1 is Julian day number 1948321.
 * As a TemporalAccessor it gives EPOCH_DAY, so LocalDate.from(date) yields the Gregorian date.
 */
public final class JulianDate implements TemporalAccessor {
    public static final long EPOCH = 1948320L;
    // Julian day number of 1970-01-01
    private static final long JDN_EPOCH_DAY_0 = 2440588L;

    public final int year;
    public final int month;
    public final int day;

    public JulianDate(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > monthLength(year, month)) {
            throw new DateTimeException("Invalid Persian date " + year + "/" + month + "/" + day);
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static boolean isLeapYear(int year) {
        return Math.floorMod(25L * year + 11L, 33L) < 8;
    }

    public static int monthLength(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return isLeapYear(year) ? 30 : 29;
    }

    // Days before the month in the year
    private static int daysBeforeMonth(int month) {
        return month <= 7 ? (month - 1) * 31 : 186 + (month - 7) * 30;
    }

    // Julian day number of the day before 1 Farvardin of the year
    private static long yearStart(long year) {
        return EPOCH - 1 + 365L * (year - 1) + Math.floorDiv(8L * year + 21L, 33L);
    }

    public static JulianDate ofJulianDay(long jdn) {
        long days = jdn - EPOCH;
        int year = (int) (1 + Math.floorDiv(33L * days + 3L, 12053L));
        int dayOfYear = (int) (jdn - yearStart(year)); // 1-based
        // The estimate can be one year off at the year's edges.
        if (dayOfYear < 1) {
            year--;
            dayOfYear = (int) (jdn - yearStart(year));
        } else if (dayOfYear > (isLeapYear(year) ? 366 : 365)) {
            dayOfYear -= isLeapYear(year) ? 366 : 365;
            year++;
        }
        int month = dayOfYear <= 186 ? (dayOfYear - 1) / 31 + 1 : (dayOfYear - 187) / 30 + 7;
        return new JulianDate(year, month, dayOfYear - daysBeforeMonth(month));
    }

    public long toJulianDay() {
        return yearStart(year) + daysBeforeMonth(month) + day;
    }

    /** Gregorian epoch day (days since 1970-01-01). */
    public long toEpochDay() {
        return toJulianDay() - JDN_EPOCH_DAY_0;
    }

    /** Adds months; a day past the end of the new month becomes its last day. */
    public JulianDate plusMonths(long months) {
        long index = year * 12L + (month - 1) + months;
        int y = (int) Math.floorDiv(index, 12L);
        int m = (int) Math.floorMod(index, 12L) + 1;
        return new JulianDate(y, m, Math.min(day, monthLength(y, m)));
    }

    @Override
    public boolean isSupported(TemporalField field) {
        return field == ChronoField.EPOCH_DAY;
    }

    @Override
    public long getLong(TemporalField field) {
        if (field == ChronoField.EPOCH_DAY) {
            return toEpochDay();
        }
        throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    }
}
