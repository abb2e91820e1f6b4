/*
 * Computes the day's prayer and sun times for the saved location, then splits the current daylight
 * or night span into twelve equal hours and stores them, each with a name, in the shared
 * AppState.hours list. compute turns the date into a Julian day, evaluates the sun times in
 * fractional hours and converts them to clock dates on that day, adding a night midpoint as the
 * last entry. nextEvent and updateHours read its index 1 and index 4 entries as sunrise and
 * sunset. updateHours picks the span that holds the moment and passes its bounds to
 * fillHoursStars, which calls planetName for each hour. compute needs AppSettings.instance to be
 * set first.
 */
package astro.sky;

import prayer.Interpolation;

import state.AppState;

import common.DialogUtil;
import prefs.AppSettings;

import android.content.Context;

import app.almanac.AstroUtils;
import app.calendar.BaseDate;
import app.calendar.GregorianDate;

import astro.solar.SunTimes;

import errors.TimeSpanException;

import ir.galvolia.meta.entities.Coordinate;
import ir.galvolia.meta.entities.HoursStar;

import java.util.ArrayList;

import util.CalendarKindUtils;

public abstract class ZodiacHours {

    /**
     * Returns the start of the current or next daylight span. That is index 1 if the moment is
     * before it, the moment itself between index 1 and index 4, and otherwise the next day's
     * index 1.
     */
    public static GregorianDate nextEvent(GregorianDate gregorianDate) {
        // Example: with sunrise 06:00 and sunset 18:00, a moment of 04:00 gives 06:00, 10:00 gives
        // 10:00 and 20:00 gives the next day's sunrise.
        GregorianDate[] dailyTimes = compute(gregorianDate);
        GregorianDate sunrise = dailyTimes[1];
        GregorianDate sunset = dailyTimes[4];

        if (BaseDate.isLessThan(gregorianDate, sunrise))
            return sunrise;

        if (BaseDate.isLessOrEqual(sunrise, gregorianDate) && BaseDate.isLessThan(gregorianDate, sunset))
            return gregorianDate;

        // Adds one day as 1 × 86,400,000 ms and computes again, so the result is the next day's
        // own sunrise rather than today's sunrise plus 24 hours.
        if (BaseDate.isGreaterOrEqual(gregorianDate, sunset))
            return compute(gregorianDate.addScaled(1, 86400000))[1];

        return gregorianDate;
    }

    /**
     * Rebuilds AppState.hours for the span that holds the moment: the night before today's
     * sunrise, today's daylight, or the night after today's sunset. The end of the chosen span
     * also fixes the weekday that planetName uses.
     */
    public static void updateHours(GregorianDate gregorianDate, Context context) {
        GregorianDate[] dailyTimes = compute(gregorianDate);
        GregorianDate sunrise = null;
        GregorianDate sunset = null;
        // If reading the entries throws, a message is shown and sunrise stays null, so the check
        // below skips the rebuild and AppState.hours keeps its previous contents.
        try {
            // Index 1 is sunrise and index 4 sunset.
            sunrise = dailyTimes[1];
            sunset = dailyTimes[4];
        } catch (Exception ex) {
            DialogUtil.showMessage(1, context, "موقعیت جغرافیایی که تعریف شده یا تایم زون سیستم برای برنامه قابل قبول نیست");
        }
        if (sunrise != null) {
            if (BaseDate.isLessThan(gregorianDate, sunrise)) {
                // Before sunrise, the current night began at yesterday's sunset, so yesterday's
                // times are computed and their index 4 becomes the span start.
                GregorianDate yesterday = gregorianDate.addScaled(-1, 86400000);
                dailyTimes = compute(yesterday);
                // The span in seconds is split into twelve equal parts; e.g. 18:00 to 06:00 gives
                // 43200 / 12 = 3600.
                double spanSeconds = BaseDate.subtract(sunrise, dailyTimes[4]).totalSeconds();
                // The span ends at today's sunrise, so the hour names use today's weekday with the
                // night slot.
                fillHoursStars(spanSeconds / 12.0, dailyTimes[4], sunrise, false);
            } else if (BaseDate.isLessOrEqual(sunrise, gregorianDate) && BaseDate.isLessOrEqual(gregorianDate, sunset)) {
                // Daylight includes both ends, so a moment equal to sunset still counts as day.
                double spanSeconds = BaseDate.subtract(sunset, sunrise).totalSeconds();
                fillHoursStars(spanSeconds / 12.0, sunrise, sunset, true);
            } else if (gregorianDate.ticks() > sunset.ticks()) {
                // Only a moment strictly after sunset reaches this branch; the night then runs to
                // tomorrow's sunrise, taken from tomorrow's computed times.
                GregorianDate tomorrow = gregorianDate.addScaled(1, 86400000);
                dailyTimes = compute(tomorrow);
                double spanSeconds = BaseDate.subtract(dailyTimes[1], sunset).totalSeconds();
                // Because spanEnd is tomorrow's sunrise, these night hours are named with
                // tomorrow's weekday.
                fillHoursStars(spanSeconds / 12.0, sunset, dailyTimes[1], false);
            }
        }
    }

    /**
     * Twelve names, indexed 0 to 11.
     */
    public static final String[] zodiacNames = {"حمل", "ثور", "جوزا", "سرطان", "اسد", "سنبله", "میزان", "عقرب", "قوس", "جدی", "دلو", "حوت"};

    /**
     * Maps the weekday ordinal 0–6 to a slot 1–7, which planetName combines with the hour. The
     * night slot is the day slot moved on by three and wrapped after 7: ordinal 4 gives 5 by day
     * and (5 + 3 − 1) mod 7 + 1 = 1 by night. Any other ordinal gives slot 1.
     */
    public static int planetSlot(int dayOfWeek, boolean daytime) {
        switch (CalendarKindUtils.ordinal(dayOfWeek)) {
            case 0:
                return daytime ? 1 : 4;
            case 1:
                return daytime ? 2 : 5;
            case 2:
                return daytime ? 3 : 6;
            case 3:
                return daytime ? 4 : 7;
            case 4:
                return daytime ? 5 : 1;
            case 5:
                return daytime ? 6 : 2;
            case 6:
                return daytime ? 7 : 3;
            default:
                return 1;
        }
    }

    /**
     * Rebuilds the shared AppState.hours list in place, always with exactly twelve entries
     * numbered 1 to 12. The weekday for every name comes from the 'spanEnd' argument, which is the
     * span's end.
     */
    public static void fillHoursStars(double secondsPerHour, GregorianDate start, GregorianDate spanEnd, boolean daytime) {
        // Entry h starts at start plus (h − 1) × secondsPerHour seconds; with 3600 s per hour,
        // entry 12 starts 11 hours after start. spanEnd only affects the names, not the times.
        GregorianDate hourStart = start;
        // The list is created once and afterwards cleared instead of replaced, so any holder of
        // the same list object sees the new entries.
        if (AppState.hours == null) {
            AppState.hours = new ArrayList<>();
        } else {
            AppState.hours.clear();
        }
        for (int h = 1; h <= 12; h++) {
            String name = planetName(spanEnd, h, daytime);
            HoursStar star = new HoursStar(h, hourStart, name);
            AppState.hours.add(star);
            hourStart = hourStart.addScaled(secondsPerHour, 1000);
        }

    }

    /**
     * Combines the slot from planetSlot with the hour 1–12 into a selector 1–84 and maps it to a
     * case 0–6. For example, slot 3 and hour 5 give 2 × 12 + 5 = 29, so the planet is 29 − 26 = 3.
     * A selector outside 1–84 yields -1 and the default name.
     */
    public static String planetName(GregorianDate spanEnd, int hour, boolean daytime) {
        // The weekday comes from the span's end, not its start, so a night that crosses midnight
        // is named by the later day.
        int dayOfWeek = spanEnd.dayOfWeek();
        int slot = planetSlot(dayOfWeek, daytime);
        String result = "";
        // Each slot owns a block of twelve selectors, so slot 1 hour 1 gives 1 and slot 7 hour 12
        // gives 84.
        int selector = (slot - 1) * 12 + hour;
        // Map the weekday/hour slot to a planet index; the last slot keeps the initial 1.
        int planet = 1;
        // Further examples: selector 8 gives 8 − 8 = 0, selector 13 gives 13 − 10 = 3, and
        // selector 25 is fixed at 6.
        if (selector < 8)
            planet = selector - 1;
        else if (selector < 13)
            planet = selector - 8;
        else if (selector < 17)
            planet = selector - 10;
        else if (selector < 24)
            planet = selector - 17;
        else if (selector == 24)
            planet = 0;
        else if (selector == 25)
            planet = 6;
        else if (selector < 33)
            planet = selector - 26;
        else if (selector < 37)
            planet = selector - 33;
        else if (selector < 42)
            planet = selector - 35;
        else if (selector < 49)
            planet = selector - 42;
        else if (selector < 51)
            planet = selector - 44;
        else if (selector < 58)
            planet = selector - 51;
        else if (selector < 61)
            planet = selector - 58;
        else if (selector < 67)
            planet = selector - 60;
        else if (selector < 73)
            planet = selector - 67;
        else if (selector < 76)
            planet = selector - 69;
        else if (selector < 83)
            planet = selector - 76;
        else if (selector == 83)
            planet = 0;
        else if (selector != 84)
            planet = -1;
        // Values 0–6 each pick one of seven names; -1 and any other value fall to the default
        // name.
        switch (planet) {
            case 0:
                result = "خورشید";
                break;

            case 1:
                result = "زهره";
                break;

            case 2:
                result = "عطارد";
                break;

            case 3:
                result = "قمر";
                break;

            case 4:
                result = "زحل";
                break;

            case 5:
                result = "مشتری";
                break;

            case 6:
                result = "مریخ";
                break;

            default:
                result = "نامشخص";
                break;
        }
        return result;
    }

    /**
     * Computes seven daily times for the saved coordinate and method and returns them as dates on
     * the same calendar day, with slot 7 the midnight halfway from sunset to the next fajr. Returns null if any time is
     * negative, and throws IllegalArgumentException when AppSettings.instance is unset.
     */
    public static GregorianDate[] compute(GregorianDate gregorianDate) {
        SunTimes sunTimes = new SunTimes();
        AppSettings settings = AppSettings.instance;
        if (settings == null) {
            throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");
        }
        // The method name in preference "pray_time_method", defaulting to "Tehran", becomes an
        // index that picks the zenithTable row used for fajr, maghrib and isha below.
        String methodName = settings.preferences.getString("pray_time_method", "Tehran");
        int methodIndex = Interpolation.fromName(methodName);
        sunTimes.zenithIndex = methodIndex;
        settings = AppSettings.instance;
        if (settings == null) {
            throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");
        }
        Coordinate coordinate = settings.getCoordinate();
        // Parts 0, 2 and 3 are read as year, month and day.
        int year = gregorianDate.getPart(0);
        int month = gregorianDate.getPart(2);
        int day = gregorianDate.getPart(3);
        double lat = coordinate.getLatitude();
        double lon = coordinate.getLongitude();
        sunTimes.latitude = lat;
        sunTimes.longitude = lon;
        // The time zone is fixed at 3.5 hours and does not follow the device setting.
        sunTimes.timeZone = 3.5;
        sunTimes.day = day;
        sunTimes.month = month;
        sunTimes.year = year;
        GregorianDate.dateToTicks(year, month, day);

        // Julian day of the date, shifted by the longitude.
        if (month <= 2) {
            // January and February count as months 13 and 14 of the previous year. Example for
            // 2000-01-01: year 1999, month 13, century 19, correction 4 + (2 − 19) = −13, then 428
            // + 2452653 + 1 − 13 − 1524.5 = 2451544.5 before the longitude shift.
            year--;
            month += 12;
        }
        double century = Math.floor(year / 100.0);
        double gregorianCorrection = Math.floor(century / 4.0) + (2.0 - century);
        year += 4716;
        double yearDays = Math.floor(year * 365.25);
        sunTimes.julianDate = Math.floor((month + 1) * 30.6001) + yearDays + day + gregorianCorrection - 1524.5 - lon / 360.0;

        // Starting guesses of 5, 6, 12, 13 and 18 hours become fractions of a day, the unit that
        // is added to julianDate.
        double[] times = {5.0, 6.0, 12.0, 13.0, 18.0, 18.0, 18.0};
        for (int i = 0; i < 7; i++) times[i] /= 24.0;

        // Fajr uses 180 minus the angle in column 0 of the method's row. Index 1 uses 179.167,
        // which is 180 − 0.833, matching the 0.833 passed for sunset.
        double fajr = sunTimes.computeTime(180.0 - sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][0], times[0]);
        double dawn = sunTimes.computeTime(179.167, times[1]);
        // Noon is 12 hours minus element 1 of the sun position at the noon guess.
        double zohr = (12 - SunTimes.computeSunPosition(sunTimes.julianDate + times[2])[1]);
        zohr = AstroUtils.normalizeHours(zohr);

        double declination = SunTimes.computeSunPosition(sunTimes.julianDate + times[3])[0];
        // The asr altitude is the angle whose cotangent is 1 + tan|latitude − declination|, using
        // the declination at the 13-hour guess; it is passed to computeTime negated.
        double asrAltitude = Math.atan(1.0 / (Math.tan(Math.abs(sunTimes.latitude - declination) * Math.PI / 180.0) + 1.0)) * 180.0 / Math.PI;
        double asr = sunTimes.computeTime(-asrAltitude, times[3]);
        double sunset = sunTimes.computeTime(0.833, times[4]);
        double maghrib = sunTimes.computeTime(sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][2], times[5]);
        double isha = sunTimes.computeTime(sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][4], times[6]);

        double[] timesArray = {fajr, dawn, zohr, asr, sunset, maghrib, isha};

        // Each time is shifted by timeZone − longitude / 15 hours; for longitude 51.42 that is 3.5
        // − 3.428 = +0.072 h, about 4.3 minutes.
        for (int i = 0, n = timesArray.length; i < n; i++)
            timesArray[i] = sunTimes.timeZone - sunTimes.longitude / 15.0 + timesArray[i];
        timesArray[2] += 0 / 60.0;

        // When column 1 is 1, maghrib becomes sunset plus column 2 read as minutes; when column 3
        // is 1, isha becomes maghrib plus column 4 minutes. Both are applied after the zone shift.
        if (sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][1] == 1)
            timesArray[5] = timesArray[4] + sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][2] / 60;
        if (sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][3] == 1)
            timesArray[6] = timesArray[5] + sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][4] / 60;

        // The night length is sunrise minus sunset passed through normalizeHours. Fajr, isha and
        // maghrib are then each held to at most half of it, measured from sunrise or sunset.
        double nightTime = AstroUtils.normalizeHours(timesArray[1] - timesArray[4]);
        double modelTime = sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][0];
        double remainTime = nightTime * 0.5;
        if (AstroUtils.normalizeHours(timesArray[1] - timesArray[0]) > remainTime)
            timesArray[0] = timesArray[1] - remainTime;
        modelTime = (sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][3] == 0.0) ? (sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][4]) : modelTime;
        if (AstroUtils.normalizeHours(timesArray[6] - timesArray[4]) > nightTime / 2)
            timesArray[6] = timesArray[4] + nightTime / 2;
        modelTime = (sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][1] == 0.0) ? (sunTimes.zenithTable[CalendarKindUtils.ordinal(sunTimes.zenithIndex)][2]) : modelTime;
        if (AstroUtils.normalizeHours(timesArray[5] - timesArray[4]) > nightTime / 2)
            timesArray[5] = timesArray[4] + nightTime / 2;

        GregorianDate[] result = new GregorianDate[8];
        // The date is rebuilt from the year, month and day kept in sunTimes, because the local
        // year and month were changed for the Julian day.
        gregorianDate = new GregorianDate(sunTimes.year, sunTimes.month, sunTimes.day);
        int hours, minutes;
        for (int i = 0, n = timesArray.length; i < n; i++) {
            // The first negative time ends the loop and returns null instead of a partly filled
            // array.
            if (timesArray[i] < 0)
                return null;
            // Adding 30 seconds before flooring rounds to the nearest minute: 5.4925 h (5:29:33)
            // becomes 5.5008 h, giving 5:30. Seconds are always 0.
            timesArray[i] = AstroUtils.normalizeHours(timesArray[i] + (30.0 / 3600.0));
            hours = (int) Math.floor(timesArray[i]);
            minutes = (int) Math.floor((timesArray[i] - hours) * 60);
            result[i] = new GregorianDate(gregorianDate.getPart(0)
                    , gregorianDate.getPart(2)
                    , gregorianDate.getPart(3)
                    , hours, minutes, 0);
        }
        GregorianDate sunsetDate = result[4];
        // Half of the span from sunset to the next fajr, rounded to whole milliseconds.
        double millis = BaseDate.subtract(result[0].addScaled(1, 86400000), sunsetDate).ticks * 0.0001;
        // The bound is about Long.MAX_VALUE / 10000, so the milliseconds can later be multiplied
        // by 10000 into ticks that fit a long.
        if (millis > 9.22337203685477E14) {
            millis = 9.22337203685477E14;
        } else if (millis < -9.22337203685477E14) {
            millis = -9.22337203685477E14;
        }
        double half = millis / 2.0;
        if (Double.isNaN(half)) {
            throw new TimeSpanException("Arg_CannotBeNaN");
        }
        double rounded;
        // Rounds half away from zero before the long cast truncates; for example 1234.5 becomes
        // 1235 and −1234.5 becomes −1235.
        if (half >= 0.0) {
            rounded = half + 0.5;
        } else {
            rounded = half - 0.5;
        }
        if (rounded > 9.22337203685477E14 || rounded < -9.22337203685477E14) {
            throw new TimeSpanException("Overflow_TimeSpanTooLong");
        }
        // Example: sunset 19:30 to the next fajr 04:30 is 32,400,000 ms, so half is 16,200,000 ms,
        // passed as 162,000,000,000 ticks.
        result[7] = sunsetDate.addTicks((long) rounded * 10000L);
        return result;
    }

}
