package swisseph;

import astro.sky.SkyCalculator;

/**
 * Stand-in for the Swiss Ephemeris (Java port) SwissEph. swe_calc(...) is for the Moon (body 1) only,
 * computed with SkyCalculator's own lunar series: xx = longitude, latitude (degrees), distance
 * (AU) and, with the speed flag (256), their daily motions. sh, sl and swed are the house system,
 * library and data objects it shares.
 */
public final class SwissEph {
    public static final int SE_MOON = 1;
    public static final int SEFLG_SPEED = 256;

    public SweHouse sh;
    public SwissLib sl;
    public SwissData swed;

    public SwissEph(String ephemerisPath) {
        this.swed = new SwissData();
        this.sl = new SwissLib(this.swed);
    }

    /** Returns iflag, or -1 (with a message in serr) for a body other than the Moon. */
    public int swe_calc(double tjdEt, int ipl, int iflag, double[] xx, StringBuffer serr) {
        if (ipl != SE_MOON) {
            if (serr != null) {
                serr.append("body ").append(ipl).append(" not available");
            }
            return -1;
        }
        double[] now = moon(tjdEt);
        xx[0] = SwissLib.swe_degnorm(now[0]);
        xx[1] = now[1];
        xx[2] = now[2];
        if ((iflag & SEFLG_SPEED) != 0) {
            double[] later = moon(tjdEt + 0.5);
            double[] earlier = moon(tjdEt - 0.5);
            xx[3] = SwissLib.swe_difdeg2n(later[0], earlier[0]);
            xx[4] = later[1] - earlier[1];
            xx[5] = later[2] - earlier[2];
        } else {
            xx[3] = 0;
            xx[4] = 0;
            xx[5] = 0;
        }
        return iflag;
    }

    private static double[] moon(double tjdEt) {
        try {
            SkyCalculator sky = new SkyCalculator(2000, 1, 1, 12, 0, 0, 0.0, 0.0);
            sky.deltaT = 0.0;
            sky.setJulianDay(tjdEt);
            sky.computeSunPosition();
            return sky.computeMoonPosition();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
