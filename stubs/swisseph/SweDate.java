package swisseph;

/**
 * Stand-in for the Swiss Ephemeris (Java port) SweDate: Julian day of a calendar date (getJulDay)
 * and Delta T in days (getDeltaT). defaultEphemerisFlag is the ephemeris flag passed to getDeltaT.
 */
public final class SweDate {
    public static int defaultEphemerisFlag = 0;

    private SweDate() {
    }

    /** Julian day of a date and decimal UT hour; greg chooses the Gregorian or Julian calendar. */
    public static double getJulDay(int year, int month, int day, double hour, boolean greg) {
        double y = year;
        double m = month;
        if (m < 3) {
            y -= 1;
            m += 12;
        }
        double b = 0;
        if (greg) {
            double a = Math.floor(y / 100.0);
            b = 2 - a + Math.floor(a / 4.0);
        }
        return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + day + hour / 24.0 + b - 1524.5;
    }

    /** Delta T (TT - UT) in days for a UT Julian day (Espenak-Meeus polynomials). */
    public static double getDeltaT(double jdUt, int flag) {
        double year = 2000.0 + (jdUt - 2451545.0) / 365.25;
        double seconds;
        if (year >= 1986 && year < 2005) {
            double t = year - 2000;
            seconds = 63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * t * t * t
                    + 0.000651814 * t * t * t * t + 0.00002373599 * t * t * t * t * t;
        } else if (year >= 2005 && year < 2050) {
            double t = year - 2000;
            seconds = 62.92 + 0.32217 * t + 0.005589 * t * t;
        } else if (year >= 2050 && year < 2150) {
            double u1 = (year - 1820) / 100.0;
            seconds = -20 + 32 * u1 * u1 - 0.5628 * (2150 - year);
        } else if (year >= 1961 && year < 1986) {
            double t = year - 1975;
            seconds = 45.45 + 1.067 * t - t * t / 260 - t * t * t / 718;
        } else {
            double u1 = (year - 1820) / 100.0;
            seconds = -20 + 32 * u1 * u1;
        }
        return seconds / 86400.0;
    }
}
