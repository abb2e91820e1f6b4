package C4;

/**
 * Stand-in for the Swiss Ephemeris (Java port) SweHouse: degree trigonometry (c asin, d atan,
 * e cos, g sin, h tan), the ascendant of an ARMC for a pole height (a) and the Porphyry houses
 * used where other systems fail near the poles (f).
 */
public final class o_2 {
    private static final double VERY_SMALL = 1e-10;

    public u_2 l;
    public s_2 m;

    public static double c(double x) {
        return Math.toDegrees(Math.asin(Math.max(-1.0, Math.min(1.0, x))));
    }

    public static double d(double x) {
        return Math.toDegrees(Math.atan(x));
    }

    public static double e(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static double g(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double h(double degrees) {
        return Math.tan(Math.toRadians(degrees));
    }

    /**
     * Ecliptic longitude rising at right ascension x1 on the horizon of pole height f, for an
     * obliquity with sine sine and cosine cose; degrees.
     */
    public double a(double x1, double f, double sine, double cose) {
        x1 = u_2.f(x1);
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
        asc = u_2.f(asc);
        for (double edge : new double[]{90.0, 180.0, 270.0}) {
            if (Math.abs(asc - edge) < VERY_SMALL) {
                asc = edge;
            }
        }
        return Math.abs(asc - 360.0) < VERY_SMALL ? 0.0 : asc;
    }

    private static double firstQuadrant(double x, double f, double sine, double cose) {
        double denominator = -h(f) * sine + cose * e(x);
        if (Math.abs(denominator) < VERY_SMALL) {
            denominator = 0;
        }
        double sinx = g(x);
        if (Math.abs(sinx) < VERY_SMALL) {
            sinx = 0;
        }
        double asc;
        if (sinx == 0) {
            asc = denominator < 0 ? -VERY_SMALL : VERY_SMALL;
        } else if (denominator == 0) {
            asc = sinx < 0 ? -90.0 : 90.0;
        } else {
            asc = d(sinx / denominator);
        }
        return asc < 0 ? 180.0 + asc : asc;
    }

    /** Porphyry houses: each quadrant between ascendant (hp.m) and MC (hp.n) split in three. */
    public void f(g_2 hp) {
        double arc = u_2.g(hp.m, hp.n);
        if (arc < 0) {
            hp.m = u_2.f(hp.m + 180.0);
            arc = u_2.g(hp.m, hp.n);
        }
        hp.l[1] = hp.m;
        hp.l[10] = hp.n;
        hp.l[2] = u_2.f(hp.m + (180.0 - arc) / 3.0);
        hp.l[3] = u_2.f(hp.m + (180.0 - arc) / 3.0 * 2.0);
        hp.l[11] = u_2.f(hp.n + arc / 3.0);
        hp.l[12] = u_2.f(hp.n + arc / 3.0 * 2.0);
    }
}
