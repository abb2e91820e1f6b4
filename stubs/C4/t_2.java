package C4;

import astro.sky.SkyCalculator;

/**
 * Stand-in for the Swiss Ephemeris (Java port) SwissEph. n(...) is swe_calc for the Moon (body 1),
 * computed with SkyCalculator's own lunar series: xx = longitude, latitude (degrees), distance
 * (AU) and, with the speed flag (256), their daily motions. p, n and l are the house system,
 * library and data objects it shares.
 */
public final class t_2 {
    public static final int SE_MOON = 1;
    public static final int SEFLG_SPEED = 256;

    public o_2 p;
    public u_2 n;
    public s_2 l;

    public t_2(String ephemerisPath) {
        this.l = new s_2();
        this.n = new u_2(this.l);
    }

    /** Returns iflag, or -1 (with a message in serr) for a body other than the Moon. */
    public int n(double tjdEt, int ipl, int iflag, double[] xx, StringBuffer serr) {
        if (ipl != SE_MOON) {
            if (serr != null) {
                serr.append("body ").append(ipl).append(" not available");
            }
            return -1;
        }
        double[] now = moon(tjdEt);
        xx[0] = u_2.f(now[0]);
        xx[1] = now[1];
        xx[2] = now[2];
        if ((iflag & SEFLG_SPEED) != 0) {
            double[] later = moon(tjdEt + 0.5);
            double[] earlier = moon(tjdEt - 0.5);
            xx[3] = u_2.g(later[0], earlier[0]);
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
