package swisseph;

/**
 * Stand-in for the Swiss Ephemeris (Java port) SwissLib: obliquity (swi_epsiln), nutation
 * (swi_nutation), sidereal time (swe_sidtime0), degree/radian normalisation (swe_degnorm,
 * swe_difdeg2n, swe_radnorm) and the ecliptic/equator rotation (swe_cotrans).
 */
public final class SwissLib {
    public final SwissData swed;

    public SwissLib(SwissData swed) {
        this.swed = swed;
    }

    private static double centuries(double tjd) {
        return (tjd - 2451545.0) / 36525.0;
    }

    /** Mean obliquity of the ecliptic in radians (IAU 1976). */
    public double swi_epsiln(double tjd, int flag) {
        double t = centuries(tjd);
        double seconds = 84381.448 - 46.8150 * t - 0.00059 * t * t + 0.001813 * t * t * t;
        return Math.toRadians(seconds / 3600.0);
    }

    /** Nutation in longitude (nut[0]) and obliquity (nut[1]) in radians (main terms). */
    public void swi_nutation(double tjd, int flag, double[] nut) {
        double t = centuries(tjd);
        double omega = Math.toRadians(125.04452 - 1934.136261 * t);
        double sun = Math.toRadians(280.4665 + 36000.7698 * t);
        double moon = Math.toRadians(218.3165 + 481267.8813 * t);
        double dpsi = -17.20 * Math.sin(omega) - 1.32 * Math.sin(2 * sun) - 0.23 * Math.sin(2 * moon) + 0.21 * Math.sin(2 * omega);
        double deps = 9.20 * Math.cos(omega) + 0.57 * Math.cos(2 * sun) + 0.10 * Math.cos(2 * moon) - 0.09 * Math.cos(2 * omega);
        nut[0] = Math.toRadians(dpsi / 3600.0);
        nut[1] = Math.toRadians(deps / 3600.0);
    }

    /** Apparent sidereal time at Greenwich in hours; eps and nut in degrees. */
    public double swe_sidtime0(double tjdUt, double eps, double nut) {
        double t = centuries(tjdUt);
        double gmst = 280.46061837 + 360.98564736629 * (tjdUt - 2451545.0) + 0.000387933 * t * t - t * t * t / 38710000.0;
        return swe_degnorm(gmst + nut * Math.cos(Math.toRadians(eps))) / 15.0;
    }

    public static double swe_degnorm(double degrees) {
        double x = degrees % 360.0;
        return x < 0 ? x + 360.0 : x;
    }

    /** p1 - p2 normalised to -180..180. */
    public static double swe_difdeg2n(double p1, double p2) {
        double dif = swe_degnorm(p1 - p2);
        return dif >= 180.0 ? dif - 360.0 : dif;
    }

    public static double swe_radnorm(double radians) {
        double x = radians % (2 * Math.PI);
        return x < 0 ? x + 2 * Math.PI : x;
    }

    /**
     * Rotates polar coordinates (lon, lat in degrees, [2] distance kept) about the x axis by eps
     * degrees: positive turns equatorial into ecliptic, negative the reverse. in and out may be
     * the same array. Unlike the library's swe_cotrans(in, out, eps), eps comes first.
     */
    public static void swe_cotrans(double eps, double[] in, double[] out) {
        double lon = Math.toRadians(in[0]);
        double lat = Math.toRadians(in[1]);
        double x = Math.cos(lat) * Math.cos(lon);
        double y = Math.cos(lat) * Math.sin(lon);
        double z = Math.sin(lat);
        double e = Math.toRadians(eps);
        double y2 = y * Math.cos(e) + z * Math.sin(e);
        double z2 = -y * Math.sin(e) + z * Math.cos(e);
        out[0] = swe_degnorm(Math.toDegrees(Math.atan2(y2, x)));
        out[1] = Math.toDegrees(Math.asin(Math.max(-1.0, Math.min(1.0, z2))));
        if (in != out && in.length > 2 && out.length > 2) {
            out[2] = in[2];
        }
    }
}
