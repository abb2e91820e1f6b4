package swisseph;

/**
 * Stand-in for the Swiss Ephemeris (Java port) house results: cusps cusp (index 1..12, or 1..36),
 * ascendant ac, MC mc, vertex, equatorial ascendant equasc, the co-ascendants coasc1 (Koch) and
 * coasc2 (Munkasey) and the polar ascendant polasc, degrees.
 */
public final class Houses {
    public double[] cusp;
    public double ac;
    public double mc;
    public double vertex;
    public double equasc;
    public double coasc1;
    public double coasc2;
    public double polasc;
}
