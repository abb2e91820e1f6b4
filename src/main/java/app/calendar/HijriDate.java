/*
 * Holds a Hijri year, month and day together with the Gregorian instant they fall on, converting
 * in both directions through Julian day numbers. When useTabularCalendar is set, month starts and
 * lengths come from LunarCalendar.monthStarts, a table of day offsets from Julian day 2400000, and
 * LunarCalendar's own conversions cover dates outside the table. When it is clear, those
 * conversions are used directly. The static correction shifts conversions by whole days: it is
 * subtracted from Hijri-to-Julian results and added before Julian-to-Hijri lookups. Both static
 * settings are shared by all instances.
 */
package app.calendar;

import errors.TimeSpanException;
import app.lunar.LunarCalendar;

public final class HijriDate extends BaseDate {
    public static boolean useTabularCalendar;
    public static final String[] monthNamesArabic = {"", "\u0645\u062d\u0631\u0645", "\u0635\u0641\u0631",
            "\u0631\u0628\u064a\u0639 \u0627\u0644\u0627\u0648\u0644",
            "\u0631\u0628\u064a\u0639 \u0627\u0644\u062b\u0627\u0646\u064a",
            "\u062c\u0645\u0627\u062f\u064a \u0627\u0644\u0627\u0648\u0644\u064a",
            "\u062c\u0645\u0627\u062f\u064a \u0627\u0644\u062b\u0627\u0646\u064a\u0647", "\u0631\u062c\u0628",
            "\u0634\u0639\u0628\u0627\u0646", "\u0631\u0645\u0636\u0627\u0646", "\u0634\u0648\u0627\u0644",
            "\u0630\u06cc \u0627\u0644\u0642\u0639\u062f\u0647", "\u0630\u06cc \u0627\u0644\u062d\u062c\u0647"};
    public final int day;
    public final GregorianDate gregorianDate;
    public final int month;
    public final int year;
    /**
     * minDate and maxDate bound the Gregorian dates that HijriDate(GregorianDate) accepts.
     */
    public static final GregorianDate maxDate = new GregorianDate(9999, 12, 31);
    public static final GregorianDate minDate = new GregorianDate(1096, 3, 21);
    public static int correction;

    static {
        new PersianDate(1305, 1, 1);
        new PersianDate(1404, 1, 1);
        useTabularCalendar = true;
        correction = 0;
    }

    public HijriDate(int year, int month, int day) {
        // Accepts dates from year 489, month 3, day 17 to year 9666, month 4, day 2. A year-489
        // date before month 3 falls through to the final else.
        if (year < 489 || year > 9666) {
            throw new TimeSpanException("ArgumentOutOfRange_Range_Year");
        } else if (year == 9666 && month > 4) {
            throw new TimeSpanException("ArgumentOutOfRange_Range_Month");
        } else if (year != 489 || month >= 3) {
            if (month < 1 || month > 12) {
                throw new TimeSpanException("ArgumentOutOfRange_Month");
            } else if (year == 489 && month == 3 && day < 17) {
                throw new TimeSpanException("ArgumentOutOfRange_Range_Day");
            } else if (year == 9666 && month == 4 && day > 2) {
                throw new TimeSpanException("ArgumentOutOfRange_Range_Day");
            } else {
                int daysInMonth = 30;
                // By default, odd months have 30 days and even months 29, and month 12 has 30 only
                // when (11 * year + 14) % 30 is below 11. For example, year 2 gives 36 % 30 = 6,
                // so its month 12 has 30 days.
                if (month != 12 ? month % 2 != 1 : ((year * 11) + 14) % 30 >= 11) {
                    daysInMonth = 29;
                }
                // With the Umm al-Qura table, its own month length applies (the same index as in toJulianDay).
                int tableIndex = month - 1 + ((year - 1) * 12 + 1) - 16261;
                // The limit is 1740 because the length also reads the following month's start.
                if (useTabularCalendar && tableIndex >= 0 && tableIndex < 1740) {
                    daysInMonth = LunarCalendar.monthStarts[tableIndex + 1] - LunarCalendar.monthStarts[tableIndex];
                }
                if (day < 1 || day > daysInMonth) {
                    throw new TimeSpanException("ArgumentOutOfRange_Range_Day");
                }
                // The Julian day number of the Hijri date.
                long julianDay = toJulianDay(year, month, day);
                // Julian day number to Gregorian (or Julian before the 1582 reform) year, month and day
                int gregorianDay;
                int gregorianMonth;
                int gregorianYear;
                // Julian day numbers above 2299160 take Gregorian leap rules and lower ones
                // Julian-calendar rules. Both branches end in the same month arithmetic, which
                // numbers months from March, so January and February get yearCarry 1 and move into
                // the next year.
                if (julianDay > 2299160L) {
                    long shifted = julianDay + 68569L;
                    long cycles = shifted * 4L / 146097L;
                    long rest = shifted - (146097L * cycles + 3L) / 4L;
                    long years = (1L + rest) * 4000L / 1461001L;
                    long dayOfYear = rest - 1461L * years / 4L + 31L;
                    long monthIndex = dayOfYear * 80L / 2447L;
                    gregorianDay = (int) (dayOfYear - 2447L * monthIndex / 80L);
                    long yearCarry = monthIndex / 11L;
                    gregorianMonth = (int) (monthIndex + 2L - 12L * yearCarry);
                    gregorianYear = (int) ((cycles - 49L) * 100L + years + yearCarry);
                } else {
                    long cycles = (julianDay + 1401L) / 1461L;
                    long dayOfCycle = julianDay + 1402L - cycles * 1461L;
                    long years = (dayOfCycle - 1L) / 365L - dayOfCycle / 1461L;
                    long dayOfYear = dayOfCycle - 365L * years + 30L;
                    long monthIndex = dayOfYear * 80L / 2447L;
                    gregorianDay = (int) (dayOfYear - 2447L * monthIndex / 80L);
                    long yearCarry = monthIndex / 11L;
                    gregorianMonth = (int) (monthIndex + 2L - 12L * yearCarry);
                    gregorianYear = (int) (cycles * 4L + years + yearCarry - 4716L);
                }
                // The date is built at midnight, so a date created from Hijri fields has hour,
                // minute and second of 0.
                this.gregorianDate = new GregorianDate(gregorianYear, gregorianMonth, gregorianDay, 0, 0, 0, 0);
                toJulianDay(year, month, day);
                this.year = year;
                this.month = month;
                this.day = day;
            }
        } else {
            throw new TimeSpanException("ArgumentOutOfRange_Range_Month");
        }
    }

    // Returns the Julian day number of the date, or -1 when it cannot be computed.
    public static long toJulianDay(int year, int month, int day) {
        long julianDay;
        if (!useTabularCalendar) {
            julianDay = LunarCalendar.toJulianDay(year, month, day);
        } else {
            // Numbers months consecutively from year 1, month 1, then subtracts 16261 so that year
            // 1356, month 1 is index 0.
            int index = month - 1 + ((year - 1) * 12 + 1) - 16261;
            int monthStart;
            if (index >= 0 && index < 1741) {
                monthStart = LunarCalendar.monthStarts[index];
            } else {
                monthStart = -1;
            }
            // Each entry is a month's first day as an offset from Julian day 2400000, so day d
            // adds d - 1. For example, offset 5 and day 1 give 2400005.
            julianDay = monthStart != -1 ? monthStart + day + 2399999 : -1;
            if (julianDay == -1) {
                julianDay = LunarCalendar.toJulianDay(year, month, day);
            }
        }
        // A -1 from LunarCalendar is passed through without the correction.
        if (julianDay != -1) {
            return julianDay - correction;
        }
        return -1;
    }

    @Override
    public final int day() {
        return this.day;
    }

    @Override
    public final int hour() {
        return this.gregorianDate.hour();
    }

    @Override
    public final int minute() {
        return this.gregorianDate.minute();
    }

    @Override
    public final int month() {
        return this.month;
    }

    @Override
    public final int second() {
        return this.gregorianDate.second();
    }

    @Override
    public final long ticks() {
        return this.gregorianDate.ticks();
    }

    @Override
    public final int year() {
        return this.year;
    }

    public HijriDate(GregorianDate date) {
        if (date.ticks() < minDate.ticks() || date.ticks() > maxDate.ticks()) {
            throw new TimeSpanException("ArgumentOutOfRange_DateTimeBadTicks");
        }
        int index = 0;
        date.getPart(0);
        date.getPart(2);
        date.getPart(3);
        this.gregorianDate = date;
        long gregorianYear = date.getPart(0);
        long gregorianMonth = date.getPart(2);
        long gregorianDay = date.getPart(3);
        // Julian day number of the Gregorian (or Julian before the 1582 reform) date
        long julianDay;
        // The Julian-calendar branch covers every date up to year 1582, month 10, day 14.
        if (gregorianYear <= 1582L && (gregorianYear != 1582L || gregorianMonth <= 10L) && (gregorianYear != 1582L || gregorianMonth != 10L || gregorianDay <= 14L)) {
            long shiftedYear = gregorianYear + 5001L;
            long yearDays = 367L * gregorianYear - ((gregorianMonth - 9L) / 7L + shiftedYear) * 7L / 4L;
            julianDay = gregorianMonth * 275L / 9L + yearDays + gregorianDay + 1729777L;
        } else {
            long shiftedYear = 4800L + gregorianYear;
            long monthShift = (gregorianMonth - 14L) / 12L;
            long yearDays = (shiftedYear + monthShift) * 1461L / 4L;
            julianDay = (gregorianMonth - 2L - monthShift * 12L) * 367L / 12L + yearDays - (gregorianYear + 4900L + monthShift) / 100L * 3L / 4L + gregorianDay - 32075L;
        }
        long adjustedDay = julianDay + correction;
        PackedDate packed;
        if (useTabularCalendar) {
            // Moves to the table's offset scale so the value compares directly with monthStarts
            // entries.
            long offsetDay = adjustedDay - 2400000;
            int[] monthStarts = LunarCalendar.monthStarts;
            // Scans linearly for the first month that starts after the date, so the month before
            // it holds the date. Index 0 means the date precedes the table and 1741 means it
            // follows it, and both fall back to LunarCalendar.fromJulianDay.
            while (true) {
                if (index >= 1741) {
                    index = -1;
                    break;
                }
                if (monthStarts[index] > offsetDay) {
                    break;
                }
                index++;
            }
            if (index > 0) {
                // Inverts the index formula in toJulianDay for the containing month (index − 1),
                // recovering the same year and month.
                int yearIndex = (int) Math.floor((index + 16259) / 12.0);
                int hijriYear = yearIndex + 1;
                int hijriMonth = index + 16260 - yearIndex * 12;
                int monthStart;
                if (--index >= 0 && index < 1741) {
                    monthStart = monthStarts[index];
                } else {
                    monthStart = -1;
                }
                // When the month start is found, the day is offsetDay - monthStart + 1.
                if (monthStart != -1) {
                    // year in bits 16-31, month in bits 8-15, day in bits 0-7
                    packed = new PackedDate((int) (offsetDay - monthStart + 1L) & 0xff | ((hijriYear & 0xffff) << 16 | (hijriMonth & 0xff) << 8), 0);
                } else {
                    packed = null;
                }
            } else {
                packed = null;
            }
            if (packed == null) {
                packed = LunarCalendar.fromJulianDay(adjustedDay);
            }
        } else {
            packed = LunarCalendar.fromJulianDay(adjustedDay);
        }
        int value = packed.value;
        // Hour, minute and second still come from the given Gregorian date, so its time of day is
        // kept.
        this.year = value >> 16 & 0xffff;
        this.month = value >> 8 & 0xff;
        this.day = value & 0xff;
    }

    public final String formatArabic() {
        // The month indexes monthNamesArabic directly; its empty entry 0 keeps months 1 to 12
        // aligned.
        return this.day + " " + monthNamesArabic[this.month] + " " + this.year;
    }
}
