package C4;

/**
 * Stand-in for the Swiss Ephemeris (Java port) house-results holder: cusps l (index 1..12, or
 * 1..36), ascendant m, MC n, ARMC-related points o..s (vertex, equatorial ascendant, ...), degrees.
 */
public final class g_2 {
    public double[] l;
    public double m;
    public double n;
    public double o;
    public double p;
    public double q;
    public double r;
    public double s;
}
