/*
 * Represents a date and time on the Persian calendar, held in one DateTime whose date part carries
 * Persian year, month and day and whose time part is a LocalTime. Conversions go through the
 * Julian day number. Gregorian input becomes a LocalDate whose Julian day feeds
 * JulianDate.ofJulianDay, and the reverse path reads the date back through LocalDate.from into a
 * GregorianDate, whose ticks drive ticks() and subtract. parse accepts slash-separated numbers, a
 * time alone, digits, or a date written in words, and hands validation to ofChecked and
 * ParseHelper. Arithmetic and normalize return new instances, and the dateTime field is final.
 */
package app.calendar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.JulianFields;
import java.util.Calendar;
import java.util.TimeZone;

import chrono.DateTime;
import chrono.JulianDate;
import errors.CalendarException;
import parsing.ParseHelper;

public final class PersianDate extends BaseDate {

    static {
        GregorianDate.dateToTicks(9999, 12, 31);
        GregorianDate.dateToTicks(1096, 3, 21);
    }

    /**
     * Days before each month in a common year: entry m counts days in months 1 through m, so month
     * m has CUMULATIVE_DAYS[m] - CUMULATIVE_DAYS[m - 1] days, which gives six months of 31, five
     * of 30 and 29 for the twelfth (365 - 336).
     */
    public static final int[] CUMULATIVE_DAYS = {
            0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336, 365,
    };
    /**
     * Same table for a leap year, where only the twelfth month differs and has 30 days (366 -
     * 336).
     */
    public static final int[] CUMULATIVE_DAYS_LEAP = {
            0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336, 366,
    };

    /**
     * Returns null instead of throwing on any bad field, including an exception from the
     * constructor; the year must lie in 475 to 9378, the month in 1 to 12, and hour, minute and
     * second must fit a 24-hour clock.
     */
    public static PersianDate ofChecked(int y, int m, int d, int ho, int mi, int se) {
        if ((y < 475) || (y > 9378) || (m < 1) || (m > 12))
            return null;
        var maximumDay = 0;
        // JulianDate.isLeapYear on the Persian year picks the table. Example: m = 7 gives 216 -
        // 186 = 30, so day 31 of month 7 is rejected; m = 12 gives 29 or 30.
        if (JulianDate.isLeapYear(y)) {
            maximumDay = PersianDate.CUMULATIVE_DAYS_LEAP[m];
            maximumDay -= PersianDate.CUMULATIVE_DAYS_LEAP[m - 1];
        } else {
            maximumDay = PersianDate.CUMULATIVE_DAYS[m];
            maximumDay -= PersianDate.CUMULATIVE_DAYS[m - 1];
        }
        if ((d < 1) || (d > maximumDay) || (ho < 0) || (ho >= 24) || (mi < 0) || (mi >= 60) || (se < 0) || (se >= 60))
            return null;
        try {
            return new PersianDate(y, m, d, ho, mi, se, 0);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * The only state: year(), month() and day() read its date part, and hour(), minute() and
     * second() read its LocalTime.
     */
    public final DateTime dateTime;

    @Override
    public final int day() {
        return dateTime.date.day;
    }

    @Override
    public final int hour() {
        return dateTime.time.getHour();
    }

    /**
     * Ticks are those of the equivalent GregorianDate, so PersianDate and Gregorian values share
     * one scale; seconds are the finest unit carried.
     */
    @Override
    public final long ticks() {
        return toDateTime().ticks();
    }

    @Override
    public final int minute() {
        return dateTime.time.getMinute();
    }

    @Override
    public final int month() {
        return dateTime.date.month;
    }

    @Override
    public final int second() {
        return dateTime.time.getSecond();
    }

    @Override
    public final int year() {
        return dateTime.date.year;
    }

    /**
     * Converts by Julian day number: the Gregorian fields become a LocalDate, whose JULIAN_DAY
     * value goes to JulianDate.ofJulianDay to get the Persian fields, and the clock is copied to
     * the second.
     */
    public PersianDate(GregorianDate gregorianDate) {
        // LocalDate.of throws DateTimeException if the three parts do not form a valid ISO date,
        // and LocalTime.of does the same for out-of-range clock values.
        var datePart = LocalDate.of(gregorianDate.getPart(0), /*month*/gregorianDate.getPart(2), /*day*/gregorianDate.getPart(3));
        var timePart = LocalTime.of(gregorianDate.hour(), gregorianDate.minute(), gregorianDate.second());

        var persian = JulianDate.ofJulianDay(JulianFields.JULIAN_DAY.getFrom(datePart));

        this.dateTime = DateTime.of(persian.year, persian.month, persian.day,
                timePart.getHour(), timePart.getMinute(), timePart.getSecond());
    }

    public PersianDate(int y, int m, int d, int h, int mi, int s, int millis) {
        this.dateTime = new DateTime(new JulianDate(y, m, d), LocalTime.of(h, mi, s, 0));
    }

    /**
     * Midnight on the given Persian date.
     */
    public PersianDate(int y, int m, int d) {
        this.dateTime = DateTime.of(y, m, d, 0, 0, 0);
    }

    public PersianDate(int y, int m, int d, int h, int mi, int s) {
        this.dateTime = DateTime.of(y, m, d, h, mi, s);
    }

    /**
     * The ticks, as ticks() gives them, are turned into milliseconds since 1970-01-01T00:00Z for
     * Calendar.setTimeInMillis. The fields are taken in UTC whatever the default zone, and the
     * month is moved from Calendar's 0-based count to 1-based.
     */
    public PersianDate(long ticks) {
        var utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // floorDiv rounds toward negative infinity, so a tick offset before 1970 with a
        // sub-millisecond remainder moves to the earlier millisecond; an offset of -1 tick gives
        // -1 ms where plain division would give 0.
        utcCalendar.setTimeInMillis(Math.floorDiv(ticks - GregorianDate.dateToTicks(1970, 1, 1), 10000L));
        var year = utcCalendar.get(Calendar.YEAR);
        var month = utcCalendar.get(Calendar.MONTH) + 1;
        var day = utcCalendar.get(Calendar.DAY_OF_MONTH);
        var hour = utcCalendar.get(Calendar.HOUR_OF_DAY);
        var minute = utcCalendar.get(Calendar.MINUTE);
        var second = utcCalendar.get(Calendar.SECOND);

        // The UTC fields go through a GregorianDate and the Gregorian constructor, so any fraction
        // of a second is lost.
        this.dateTime = new PersianDate(new GregorianDate(year, month, day, hour, minute, second)).dateTime;
    }

    /**
     * Date and clock come from the default zone; the date is converted through its Julian day, and
     * the rebuild passes whole seconds only, so the nanoseconds of LocalTime.now are dropped.
     */
    public static PersianDate now() {
        var current = new DateTime(JulianDate.ofJulianDay(JulianFields.JULIAN_DAY.getFrom(LocalDate.now())),
                LocalTime.now());
        var date = current.date;
        var time = current.time;
        return new PersianDate(date.year, date.month, date.day, time.getHour(), time.getMinute(), time.getSecond());
    }

    /**
     * Same conversion as now with the clock at midnight; parse uses it for the current year and as
     * the date for a time-only input.
     */
    public static PersianDate today() {
        var current = new DateTime(JulianDate.ofJulianDay(JulianFields.JULIAN_DAY.getFrom(LocalDate.now())),
                LocalTime.now());
        var date = current.date;
        return new PersianDate(date.year, date.month, date.day, 0, 0, 0);
    }

    /**
     * Dispatches on the shape of text: any slash means numeric date fields, otherwise any colon
     * means a time on today, otherwise digits or Persian words. Error code 1 is for null or empty
     * input, 2 for a malformed slash or time layout, 3 when no valid date results.
     */
    public static PersianDate parse(String text) {
        try {

            if (text == null || text.length() == 0)
                throw ParseHelper.parseError(1);

            if (text.indexOf('/') != -1) {

                int nextSlash = text.indexOf('/');
                if (nextSlash == 0)
                    throw ParseHelper.parseError(2);

                // fields gathers the year, month and day text; partStart is where the current
                // field begins and nextSlash where it ends.
                var fields = new String[3];
                var i = 0;
                var partStart = 0;
                PersianDate result = null;
                while (i <= 1) {
                    fields[i] = text.substring(partStart, nextSlash);

                    // partStart moves just past the slash that ended the field, and nextSlash
                    // finds the following slash or -1. For 1402/7/15 the first pass leaves
                    // fields[0] = 1402, partStart 5, nextSlash 6; the second leaves fields[1] = 7,
                    // partStart 7, nextSlash -1.
                    partStart = text.indexOf('/', partStart) + 1;
                    nextSlash = text.indexOf('/', partStart);

                    if (i == 0) {
                        if (nextSlash <= 0) {
                            if (nextSlash == -1) {
                                // With only one slash the text is read as month/day and today's
                                // Persian year fills the year slot, so 7/15 becomes {current year,
                                // 7, 15}.
                                fields[1] = fields[0];
                                fields[0] = String.valueOf(PersianDate.today().year());
                                fields[2] = text.substring(partStart);
                                result = ParseHelper.fromParts(fields, null, partStart, 1);

                                break;
                            }
                            throw ParseHelper.parseError(2);
                        }
                    } else if (nextSlash > -1) {
                        // A third slash after the month is rejected.
                        throw ParseHelper.parseError(2);
                    } else if (text.indexOf(' ', partStart) != -1) {
                        // A space after the month means a time follows: it must contain a colon,
                        // and the first colon must come after the first space. The whole text is
                        // then split on spaces for ParseHelper.fromParts.
                        if (text.indexOf(':', partStart) == -1)
                            throw ParseHelper.parseError(2);

                        if (text.indexOf(':', partStart) < text.indexOf(' ', partStart))
                            throw ParseHelper.parseError(2);

                        var dateAndTime = text.split(" ");
                        result = ParseHelper.fromParts(fields, dateAndTime, partStart, 2);
                        break;
                    } else {
                        // Without a time, the day may be at most two characters and each must be
                        // an ASCII digit.
                        var dayText = text.substring(partStart);
                        var length = dayText.length();
                        if (length > 2)
                            throw ParseHelper.parseError(2);

                        var dayDigits = "";
                        for (var j = 0; j < length; j++) {
                            var ch = dayText.charAt(j);
                            if ((ch < '0') || (ch > '9'))
                                throw ParseHelper.parseError(2);

                            dayDigits += ch;
                        }

                        fields[2] = dayDigits;
                        result = ParseHelper.fromParts(fields, null, partStart, 1);
                    }
                    i++;
                }
                // Every pass that does not throw ends in a fromParts call, so result is null here
                // only when fromParts returned null.
                if (result == null) {
                    throw ParseHelper.parseError(3);
                } else {
                    return result;
                }
            } else if (text.indexOf(':') != -1) {
                return ParseHelper.parseTime(PersianDate.today(), text);
            } else {
                var length = text.length();
                var values = new int[3];
                var numeric = false;
                var index = 0;
                // An ASCII digit or a Persian digit ۰ to ۹ anywhere marks the text as numeric, and
                // ParseHelper.readDigits is given the whole text and the values array.
                while (index < length) {
                    var ch = text.charAt(index);
                    if (('0' <= ch) && (ch <= '9')) {
                        ParseHelper.readDigits(text, values);
                        numeric = true;
                    }
                    if (('۰' <= ch) && (ch <= '۹')) {
                        ParseHelper.readDigits(text, values);
                        numeric = true;
                    }

                    index++;
                }

                // Each search after the day starts where the previous match ended, so the parts
                // must appear in this order. Within each table, the last entry in table order
                // that occurs wins, not the one that comes earliest in the text, so the word for
                // the 11th is not read as the word for the 10th that ends it.
                if (!numeric) {
                    // the date is written out in words: day, month, then the year
                    values = new int[3];

                    var startIndex = 0;

                    // day
                    for (var dayIndex = 30; dayIndex >= 0; dayIndex--) {
                        var word = PersianDateFormatter.ordinalDayNames[dayIndex];
                        if (text.indexOf(word, 0) != -1) {
                            var i = text.indexOf(word);
                            // Day numbers are 1-based: index 0 of ordinalDayNames is day 1.
                            values[0] = dayIndex + 1;
                            startIndex = i + word.length();
                            break;
                        }
                    }

                    // month
                    for (var monthIndex = 0; monthIndex < 12; monthIndex++) {
                        // Months are searched only after the end of the day word, so a month name
                        // written before the day is not found.
                        var word = PersianDateFormatter.persianMonthNames[monthIndex];
                        if (text.indexOf(word, startIndex) != -1) {
                            var i = text.indexOf(word, startIndex);
                            values[1] = monthIndex + 1;
                            startIndex = i + word.length();
                            break;
                        }
                    }

                    // thousands of the year
                    var year = 0;
                    for (var digit = 0; digit < 9; digit++) {
                        // The thousands word at index digit stands for (digit + 1) * 1000, so
                        // index 0 gives 1000; if none is found the year starts at 0.
                        var word = PersianDateFormatter.persianThousandDigit[digit];
                        if (text.indexOf(word, startIndex) != -1) {
                            var i = text.indexOf(word, startIndex);
                            year = (digit + 1) * 1000;
                            startIndex = i + word.length();
                            break;
                        }
                    }

                    // hundreds of the year
                    for (var digit = 0; digit < 9; digit++) {
                        // Adds (digit + 1) * 100, so index 3 after 1000 gives 1400.
                        var word = PersianDateFormatter.persianHundredDigit[digit];
                        if (text.indexOf(word, startIndex) != -1) {
                            var i = text.indexOf(word, startIndex);
                            year += (digit + 1) * 100;
                            startIndex = i + word.length();
                            break;
                        }
                    }

                    // tens, or 10 to 19 which complete the year
                    var isComplete = false;
                    for (var wordIndex = 9; wordIndex >= 0; wordIndex--) {
                        // Indexes 9 and 8 clamp to 7, so the tens table is read at 0 to 7 (20 to
                        // 90 by (tensIndex + 2) * 10) while the teens table is read at 0 to 9 (10
                        // to 19). Each step tries the tens word before the teens word, so the
                        // order is 90, 19, 90, 18, 90, 17, 80, 16 and onward.
                        var tensIndex = wordIndex;
                        if (wordIndex >= 8) {
                            tensIndex = 7;
                        }
                        var tens = PersianDateFormatter.persianTenDigit[tensIndex];
                        if (text.indexOf(tens, startIndex) != -1) {
                            var i = text.indexOf(tens, startIndex);
                            // A tens word leaves the year open for a units word, so index 5 adds
                            // 70.
                            year += (tensIndex + 2) * 10;
                            startIndex = i + tens.length();
                            break;
                        }
                        var teens = PersianDateFormatter.persianTeenDigit[wordIndex];
                        if (text.indexOf(teens, startIndex) != -1) {
                            var i = text.indexOf(teens, startIndex);
                            // A teens word ends the year, so 1000 + 300 + index 2 gives 1312 and
                            // the units search is skipped.
                            year += wordIndex + 10;
                            startIndex = i + teens.length();
                            values[2] = year;

                            for (var partIndex = 0; partIndex < 3; partIndex++) {
                                var part = String.valueOf(values[partIndex]);
                                if (part == null || part.length() == 0)
                                    throw ParseHelper.parseError(1);
                            }
                            isComplete = true;
                            break;
                        }
                    }

                    // units of the year
                    if (!isComplete) {
                        // A year without a units word, e.g. 1400 or 1420, is the year built so far.
                        values[2] = year;
                        // Adds digit + 1 for the first units word, in table order, found after
                        // startIndex; 1370 with index 4 gives 1375.
                        for (var digit = 0; digit < 9; digit++) {
                            if (text.indexOf(PersianDateFormatter.persianDigits[digit], startIndex) != -1) {
                                text.indexOf(PersianDateFormatter.persianHundredDigit[digit], startIndex);
                                values[2] = digit + 1 + year;

                                for (var partIndex = 0; partIndex < 3; partIndex++) {
                                    var part = String.valueOf(values[partIndex]);
                                    if (part == null || part.length() == 0)
                                        throw ParseHelper.parseError(1);
                                }
                                break;
                            }
                        }
                    }
                }
                // values holds day, month and year in that order. Any part that was not found
                // stays 0, which ofChecked rejects, so the result is parse error 3 rather than a
                // partial date.
                var date = PersianDate.ofChecked(values[2], values[1], values[0], 0, 0, 0);

                if (date == null) {
                    throw ParseHelper.parseError(3);
                }
                return date;
            }
        } catch (Throwable thrown) {
            // Every exception, parse errors included, leaves unchanged through sneakyThrow, which
            // throws itself; this throw only marks the branch as ending.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Positive when this date is later than d; both sides go through GregorianDate ticks, so the
     * span has whole-second precision.
     */
    public final TimeSpan subtract(PersianDate d) {
        var other = d.toDateTime();
        var own = toDateTime();

        return new TimeSpan(own.ticks() - other.ticks());
    }

    public final String format(String format) throws CalendarException {

        // Only the first character selects a pattern: an empty string means d, M folds into m, any
        // other letter falls back to d, and the rest of the string is ignored, so dd acts as d.
        format = (format.isEmpty()) ? "d" : format;

        switch (format.charAt(0)) {
            case 'd':
                break;
            case 'D':
                format = "D";
                break;
            case 'P':
                format = "P";
                break;
            case 'W':
                format = "W";
                break;
            case 'T':
                format = "T";
                break;
            case 'm':
            case 'M':
                format = "m";
                break;
            case 'p':
                format = "p";
                break;
            case 'w':
                format = "w";
                break;
            case 's':
                format = "s";
                break;
            case 't':
                format = "t";
                break;
            default:
                format = "d";
                break;
        }

        var formatter = new PersianDateFormatter();
        var formatChar = format.charAt(0);

        switch (formatChar) {
            case 'd': {
                return formatter.format(this, "d");
            }
            case 'D': {
                return formatter.format(this, "D");
            }
            case 'm': {
                return formatter.format(this, "m");
            }
            case 'p': {
                return formatter.format(this, "p");
            }
            case 'P': {
                return formatter.format(this, "P");
            }
            case 's': {
                return formatter.format(this, "s");
            }
            case 't': {
                return formatter.format(this, "t");
            }
            case 'T': {
                return formatter.format(this, "T");
            }
            case 'w': {
                return formatter.format(this, "w");
            }
            case 'W': {
                return formatter.format(this, "W");
            }
            default: {
                throw new CalendarException("Format_InvalidString");
            }
        }
    }

    // Numbered like java.util.Calendar: Sunday is 1, Saturday is 7
    public final int getDayOfWeek() {

        // toEpochDay counts days from 1970-01-01, and floorMod keeps negative counts in 0 to 6.
        // Day 0 gives 3 + 1 = 4, THURSDAY, returned as 5; day -1 gives 2 + 1 = 3, WEDNESDAY,
        // returned as 4.
        var epochDay = (int) dateTime.date.toEpochDay();

        // 1970-01-01 was a Thursday
        switch (DayOfWeek.of(Math.floorMod(epochDay + 3, 7) + 1)) {
            case MONDAY:
                return 2;
            case TUESDAY:
                return 3;
            case WEDNESDAY:
                return 4;
            case THURSDAY:
                return 5;
            case FRIDAY:
                return 6;
            case SATURDAY:
                return 7;
            default:
                return 1;
        }
    }

    // Same date with the time of day dropped
    public final PersianDate normalize() {
        var current = dateTime;
        // LocalDate.from reads the date part back as an ISO date, so the fields below are
        // Gregorian.
        var time = LocalDateTime.of(LocalDate.from(current.date), current.time);

        var year = time.getYear();
        var month = time.getMonthValue();
        var day = time.getDayOfMonth();
        var hour = time.getHour();
        var min = time.getMinute();
        var sec = time.getSecond();

        var dateTicks = GregorianDate.dateToTicks(year, month, day);
        var ticks = GregorianDate.timeToTicks(hour, min, sec) + dateTicks;
        // The mask clears the top two bits, then subtracting the remainder modulo 864000000000
        // (86400 s of 10^7 ticks) removes the time of day; a date at noon loses 432000000000
        // ticks.
        var masked = 0x3fffffffffffffffL & ticks;

        // The day-aligned ticks go back through the Gregorian constructor, giving a new
        // PersianDate at 00:00:00.
        return new PersianDate(new GregorianDate(masked - masked % 864000000000L));
    }

    public final PersianDate addYears(int years) {
        var date = dateTime;
        var time = date.time;
        // A year shift is 12 months per year through JulianDate.plusMonths, with the clock fields
        // carried over unchanged.
        var shifted = date.date.plusMonths(years * 12L);
        return new PersianDate(shifted.year, shifted.month, shifted.day, time.getHour(), time.getMinute(), time.getSecond());
    }

    public final PersianDate addMonth() {
        var date = dateTime;
        var time = date.time;
        // One month ahead by the same plusMonths path as addYears, keeping the time.
        var shifted = date.date.plusMonths(1);
        return new PersianDate(shifted.year, shifted.month, shifted.day, time.getHour(), time.getMinute(), time.getSecond());
    }

    public final GregorianDate toDateTime() {
        // Reads the date back as an ISO LocalDate and copies fields to the second into a
        // GregorianDate; ticks(), subtract and normalize depend on this conversion.
        var time = LocalDateTime.of(LocalDate.from(dateTime.date), dateTime.time);
        return new GregorianDate(time.getYear(), time.getMonthValue(), time.getDayOfMonth(), time.getHour(),
                time.getMinute(), time.getSecond());
    }

    // Rethrows checked parse errors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
