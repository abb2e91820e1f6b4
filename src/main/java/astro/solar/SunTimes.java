/*
 * Estimates the clock hour at which the sun reaches a given zenith angle, using the stored
 * latitude and Julian date. computeTime adds a day fraction to julianDate and gets the declination
 * and equation of time from computeSunPosition. It derives local solar noon from the equation of
 * time, then offsets noon by the hour angle solved from zenith, latitude and declination. latitude
 * and julianDate must be set before computeTime is called.
 */
package astro.solar;

import app.almanac.AstroUtils;

public final class SunTimes {
    /**
     * Eight rows of five values each; the constructor fills all eight, and zenithIndex starts at
     * 4.
     */
    public final double[][] zenithTable;
    public int zenithIndex;

    public double latitude;
    public double longitude;
    public double timeZone;

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public double julianDate;

    public SunTimes() {
        this.zenithTable = new double[8][];
        this.zenithIndex = 4;
        this.zenithTable[0] = new double[]{16.0d, 0.0d, 4.0d, 0.0d, 14.0d};
        this.zenithTable[1] = new double[]{18.0d, 1.0d, 0.0d, 0.0d, 18.0d};
        this.zenithTable[2] = new double[]{15.0d, 1.0d, 0.0d, 0.0d, 15.0d};
        this.zenithTable[3] = new double[]{18.0d, 1.0d, 0.0d, 0.0d, 17.0d};
        this.zenithTable[4] = new double[]{18.5d, 1.0d, 0.0d, 1.0d, 90.0d};
        this.zenithTable[5] = new double[]{19.5d, 1.0d, 0.0d, 0.0d, 17.5d};
        this.zenithTable[7] = new double[]{17.7d, 0.0d, 4.5d, 0.0d, 14.0d};
        this.zenithTable[6] = new double[]{18.0d, 1.0d, 0.0d, 0.0d, 17.0d};
    }

    // Returns {declination in degrees, equation of time in hours}
    public static double[] computeSunPosition(double julianDay) {
        // Days elapsed since the J2000.0 epoch; it drives the linear terms of mean anomaly, mean
        // longitude and obliquity below.
        double d = julianDay - 2451545.0d;
        double meanAnomaly = AstroUtils.normalizeDegrees((0.98560028d * d) + 357.529d);
        double meanLongitude = AstroUtils.normalizeDegrees((0.98564736d * d) + 280.459d);
        double center = meanLongitude + (AstroUtils.sinDegrees(meanAnomaly) * 1.915d);
        double doubleAnomaly = meanAnomaly * 2.0d;
        double lambda = AstroUtils.normalizeDegrees(center + (AstroUtils.sinDegrees(doubleAnomaly) * 0.02d));
        AstroUtils.cosDegrees(meanAnomaly);
        AstroUtils.cosDegrees(doubleAnomaly);
        double obliquity = 23.439d - (3.6E-7d * d);
        // Declination is asin(sin λ · sin ε) converted from radians to degrees. The second element
        // takes right ascension from atan2, turns it into hours by dividing by 15, and subtracts
        // it from the mean longitude in hours.
        double dec = Math.asin(AstroUtils.sinDegrees(lambda) * AstroUtils.sinDegrees(obliquity)) * 180.0d / Math.PI;
        return new double[]{dec, (meanLongitude / 15.0d) - AstroUtils.normalizeHours(((Math.atan2(AstroUtils.sinDegrees(lambda) * AstroUtils.cosDegrees(obliquity), AstroUtils.cosDegrees(lambda)) * 180.0d) / Math.PI) / 15.0d)};
    }

    public final double computeTime(double zenith, double dayFraction) {
        double jd = this.julianDate + dayFraction;
        double dec = computeSunPosition(jd)[0];
        double eot = computeSunPosition(jd)[1];
        double noon = AstroUtils.normalizeHours(12.0d - eot);
        // The -sin(zenith) term treats the sun's altitude as -zenith degrees.
        double numerator = (-AstroUtils.sinDegrees(zenith)) - (AstroUtils.sinDegrees(latitude) * AstroUtils.sinDegrees(dec));
        double cosDeclination = AstroUtils.cosDegrees(dec);
        double cosLatitude = AstroUtils.cosDegrees(latitude);
        double cosHa = numerator / (cosDeclination * cosLatitude);
        // Multiplying by 1/15 turns the hour angle from degrees into hours. For example, zenith 0
        // with latitude 0 and declination 0 gives cosHa 0, an angle of 90 degrees, and 6 hours. If
        // cosHa falls outside -1..1, Math.acos returns NaN and so does the result.
        double ha = (Math.acos(cosHa) * 180.0d / Math.PI) * 0.06666666666666667d;
        // A zenith above 90 places the time before noon; any other zenith places it after noon.
        return (zenith > 90.0d) ? noon - ha : noon + ha;
    }
}
