package swisseph;

/**
 * Stand-in for the Swiss Ephemeris (Java port) SwissData: shared state, here only its sidereal
 * mode data sidd.
 */
public final class SwissData {
    public SidData sidd = new SidData();
}
