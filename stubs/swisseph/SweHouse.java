package swisseph;

/**
 * Stand-in for the Swiss Ephemeris (Java port) SweHouse: degree trigonometry (asind, atand,
 * cosd, sind, tand), the ascendant of an ARMC for a pole height (Asc1) and the Porphyry houses
 * used where other systems fail near the poles (porphyry). sl and swed are the library and data
 * objects it shares.
 */
public final class SweHouse {
    private static final double VERY_SMALL = 1e-10;

    public SwissLib sl;
    public SwissData swed;

    public static double asind(double x) {
        return Math.toDegrees(Math.asin(Math.max(-1.0, Math.min(1.0, x))));
    }

    public static double atand(double x) {
        return Math.toDegrees(Math.atan(x));
    }

    public static double cosd(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static double sind(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double tand(double degrees) {
        return Math.tan(Math.toRadians(degrees));
    }

    /**
     * Ecliptic longitude rising at right ascension x1 on the horizon of pole height f, for an
     * obliquity with sine sine and cosine cose; degrees.
     */
    public double Asc1(double x1, double f, double sine, double cose) {
        x1 = SwissLib.swe_degnorm(x1);
        int quadrant = (int) (x1 / 90.0) + 1;
        double asc;
        if (quadrant == 1) {
            asc = firstQuadrant(x1, f, sine, cose);
        } else if (quadrant == 2) {
            asc = 180.0 - firstQuadrant(180.0 - x1, -f, sine, cose);
        } else if (quadrant == 3) {
            asc = 180.0 + firstQuadrant(x1 - 180.0, -f, sine, cose);
        } else {
            asc = 360.0 - firstQuadrant(360.0 - x1, f, sine, cose);
        }
        asc = SwissLib.swe_degnorm(asc);
        for (double edge : new double[]{90.0, 180.0, 270.0}) {
            if (Math.abs(asc - edge) < VERY_SMALL) {
                asc = edge;
            }
        }
        return Math.abs(asc - 360.0) < VERY_SMALL ? 0.0 : asc;
    }

    private static double firstQuadrant(double x, double f, double sine, double cose) {
        double denominator = -tand(f) * sine + cose * cosd(x);
        if (Math.abs(denominator) < VERY_SMALL) {
            denominator = 0;
        }
        double sinx = sind(x);
        if (Math.abs(sinx) < VERY_SMALL) {
            sinx = 0;
        }
        double asc;
        if (sinx == 0) {
            asc = denominator < 0 ? -VERY_SMALL : VERY_SMALL;
        } else if (denominator == 0) {
            asc = sinx < 0 ? -90.0 : 90.0;
        } else {
            asc = atand(sinx / denominator);
        }
        return asc < 0 ? 180.0 + asc : asc;
    }

    /** Porphyry houses: each quadrant between ascendant (hp.ac) and MC (hp.mc) split in three. */
    public void porphyry(Houses hp) {
        double arc = SwissLib.swe_difdeg2n(hp.ac, hp.mc);
        if (arc < 0) {
            hp.ac = SwissLib.swe_degnorm(hp.ac + 180.0);
            arc = SwissLib.swe_difdeg2n(hp.ac, hp.mc);
        }
        hp.cusp[1] = hp.ac;
        hp.cusp[10] = hp.mc;
        hp.cusp[2] = SwissLib.swe_degnorm(hp.ac + (180.0 - arc) / 3.0);
        hp.cusp[3] = SwissLib.swe_degnorm(hp.ac + (180.0 - arc) / 3.0 * 2.0);
        hp.cusp[11] = SwissLib.swe_degnorm(hp.mc + arc / 3.0);
        hp.cusp[12] = SwissLib.swe_degnorm(hp.mc + arc / 3.0 * 2.0);
    }
}
