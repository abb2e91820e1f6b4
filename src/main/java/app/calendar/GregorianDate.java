/*
 * Represents a Gregorian instant as a tick count (1/10,000,000 second, with tick 0 at year 1,
 * month 1, day 1) and converts between that count and calendar fields, applying Gregorian leap
 * rules to every year. Constructors build ticks through dateToTicks and timeToTicks. getPart
 * reverses the day part by splitting it into 400-, 100- and 4-year cycles, while hour, minute and
 * second come straight from remainders. addTicks, addScaled and subtractSpan return new instances
 * and keep results between 0 and the last tick before year 10000.
 */
package app.calendar;

import app.error.NullArgumentException;
import errors.TimeSpanException;

import java.util.Calendar;

public final class GregorianDate extends BaseDate {
    /**
     * Gives the cumulative days before each month in a common year, so month m has daysToMonth[m]
     * - daysToMonth[m-1] days and entry 12 is the year length.
     */
    public static final int[] daysToMonth365 = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};
    public static final int[] daysToMonth366 = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};
    public static final String[] monthNames = {"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Counts units of 1/10,000,000 second from day zero.
     */
    public final long ticks;

    public GregorianDate(int year, int month, int day) {
        this.ticks = dateToTicks(year, month, day);
    }

    public GregorianDate(int year, int month, int day, int hour, int minute, int second) {
        this.ticks = dateToTicks(year, month, day) + timeToTicks(hour, minute, second);
    }

    public GregorianDate(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        if (millisecond < 0 || millisecond >= 1000) {
            throw new TimeSpanException("ArgumentOutOfRange_Range");
        }
        long totalTicks = dateToTicks(year, month, day) + timeToTicks(hour, minute, second) + millisecond * 10000;
        // The upper limit is dateToTicks for year 10000, month 1, day 1 minus one tick, which is
        // the last tick of year 9999.
        if (totalTicks < 0 || totalTicks > 3155378975999999999L) {
            throw new TimeSpanException("Arg_DateTimeRange");
        }
        this.ticks = totalTicks;
    }

    public GregorianDate(long ticks) {
        if (ticks < 0 || ticks > 3155378975999999999L) {
            throw new TimeSpanException("ArgumentOutOfRange_DateTimeBadTicks");
        }
        this.ticks = ticks;
    }

    // part: 0 = year, 1 = day of year, 2 = month, otherwise day of month
    public final int getPart(int part) {
        int monthIndex;
        // Whole days since tick 0; one day is 864000000000 ticks.
        long dayCount = ticks() / 864000000000L;
        int days = (int) dayCount;
        int cycles400 = days / 146097;
        int rest400 = days - (cycles400 * 146097);
        int cycles100 = rest400 / 36524;
        // Only the last day of a 400-year cycle (rest400 = 146096) gives 4 here. Clamping keeps
        // that day in the fourth century as its extra leap day.
        if (cycles100 == 4) {
            cycles100 = 3;
        }
        int rest100 = rest400 - (cycles100 * 36524);
        int cycles4 = rest100 / 1461;
        int rest4 = rest100 - (cycles4 * 1461);
        int years = rest4 / 365;
        // Likewise, years reaches 4 only when rest4 = 1460, the leap day closing a 4-year cycle,
        // and that day belongs to the cycle's fourth year.
        if (years == 4) {
            years = 3;
        }
        if (part == 0) {
            return cycles4 * 4 + (cycles100 * 100 + cycles400 * 400) + years + 1;
        }
        int dayOfYear = rest4 - (years * 365);
        if (part == 1) {
            return dayOfYear + 1;
        }
        // The fourth year of a 4-year cycle is a leap year, except in the 25th cycle of a century
        // (cycles4 == 24), unless that century is the fourth of its 400-year cycle.
        int[] daysToMonth = (years == 3 && (cycles4 != 24 || cycles100 == 3)) ? daysToMonth366 : daysToMonth365;
        // Starting at dayOfYear / 64 cannot overshoot, because no month has more than 31 days.
        // Example: dayOfYear 59 in a common year passes 0, 31 and 59 and stops at 90 with
        // monthIndex 3, so the day is 59 - 59 + 1 = 1.
        for (monthIndex = dayOfYear >> 6; dayOfYear >= daysToMonth[monthIndex]; monthIndex++) {
        }
        return part == 2 ? monthIndex : (dayOfYear - daysToMonth[monthIndex - 1]) + 1;
    }

    public static Calendar toCalendar(GregorianDate gregorianDate) {
        if (gregorianDate != null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar months start at 0, hence the minus one.
            calendar.set(gregorianDate.getPart(0), gregorianDate.getPart(2) - 1, gregorianDate.getPart(3), gregorianDate.hour(), gregorianDate.minute(), gregorianDate.second());
            calendar.set(Calendar.MILLISECOND, (int) ((gregorianDate.ticks() / 10000) % 1000));
            return calendar;
        }
        throw new NullArgumentException("dateTime");
    }

    @Override
    public final int day() {
        return getPart(3);
    }

    @Override
    public final int hour() {
        return (int) ((ticks() / 36000000000L) % 24);
    }

    @Override
    public final long ticks() {
        // Keeps the low 62 bits. Every value the constructors accept is below 2^62, so for those
        // values the field comes back unchanged.
        return this.ticks & 4611686018427387903L;
    }

    @Override
    public final int minute() {
        return (int) ((ticks() / 600000000) % 60);
    }

    @Override
    public final int month() {
        return getPart(2);
    }

    @Override
    public final int second() {
        return (int) ((ticks() / 10000000) % 60);
    }

    @Override
    public final int year() {
        return getPart(0);
    }

    public final int dayOfWeek() {
        // Maps 0 to 6 onto 1 to 7. For example, tick 0 gives (0 + 1) % 7 = 1, which maps to 2, the
        // value toLongString names Monday.
        switch ((int) (((ticks() / 864000000000L) + 1) % 7)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 1;
        }
    }

    public final String toLongString() {
        StringBuilder sb = new StringBuilder();
        String dayName;
        switch (dayOfWeek()) {
            case 1:
                dayName = "Sunday";
                break;
            case 2:
                dayName = "Monday";
                break;
            case 3:
                dayName = "Tuesday";
                break;
            case 4:
                dayName = "Wednesday";
                break;
            case 5:
                dayName = "Thursday";
                break;
            case 6:
                dayName = "Friday";
                break;
            case 7:
                dayName = "Saturday";
                break;
            default:
                dayName = "null";
                break;
        }
        sb.append(dayName);
        sb.append(".");
        sb.append(monthNames[getPart(2)]);
        sb.append(" ");
        sb.append(getPart(3));
        sb.append(". ");
        sb.append(getPart(0));
        return sb.toString();
    }

    public final GregorianDate addTicks(long value) {
        long ticks = ticks();
        // The bounds are checked before adding, so ticks + value cannot overflow and the result
        // stays between 0 and the maximum tick.
        if (value > 3155378975999999999L - ticks || value < -ticks) {
            throw new TimeSpanException("ArgumentOutOfRange_DateArithmetic");
        }
        return new GregorianDate(ticks + value);
    }

    public final GregorianDate addScaled(double value, int scale) {
        // Rounds scale * value half away from zero to whole milliseconds. For example, value 1.5
        // with scale 1000 gives 1500 ms, which becomes 15000000 ticks.
        long millis = (long) ((scale * value) + (value >= 0.0d ? 0.5d : -0.5d));
        // The bound is the maximum tick count divided by 10000, rounded up, so the later
        // multiplication by 10000 stays within the size of the date range.
        if (millis <= -315537897600000L || millis >= 315537897600000L) {
            throw new TimeSpanException("ArgumentOutOfRange_AddValue");
        }
        return addTicks(millis * 10000);
    }

    public static long dateToTicks(int year, int month, int day) {
        int[] daysToMonth;
        if (year >= 1 && year <= 9999 && month >= 1 && month <= 12) {
            if (year < 1 || year > 9999) {
                throw new TimeSpanException("ArgumentOutOfRange_Year");
            }
            if (year % 4 != 0 || (year % 100 == 0 && year % 400 != 0)) {
                daysToMonth = daysToMonth365;
            } else {
                daysToMonth = daysToMonth366;
            }
            if (day >= 1 && day <= daysToMonth[month] - daysToMonth[month - 1]) {
                int previousYear = year - 1;
                // Counts 365 days for each earlier year plus that many years' leap days. For
                // example, year 5, month 3, day 1 gives 1461 + 59 + 1 - 1 = 1520 days.
                return (((daysToMonth[month - 1] + ((((previousYear * 365) + (previousYear / 4)) - (previousYear / 100)) + (previousYear / 400))) + day) - 1) * 864000000000L;
            }
        }
        throw new TimeSpanException("ArgumentOutOfRange_BadYearMonthDay");
    }

    public static GregorianDate subtractSpan(GregorianDate gregorianDate, TimeSpan timeSpan) {
        long ticks = gregorianDate.ticks();
        long spanTicks = timeSpan.ticks;
        // Rejects a span that would make the result negative, or a negative span that would push
        // it past the maximum tick.
        if (ticks < spanTicks || ticks - 3155378975999999999L > spanTicks) {
            throw new TimeSpanException("ArgumentOutOfRange_DateArithmetic");
        }
        return new GregorianDate(ticks - spanTicks);
    }

    public static long timeToTicks(int hour, int minute, int second) {
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
            throw new TimeSpanException("ArgumentOutOfRange_BadHourMinuteSecond");
        }
        long totalSeconds = (((long) hour) * 3600) + (((long) minute) * 60) + ((long) second);
        if (totalSeconds <= 922337203685L && totalSeconds >= -922337203685L) {
            return totalSeconds * 10000000;
        }
        throw new TimeSpanException("Overflow_TimeSpanTooLong");
    }
}
