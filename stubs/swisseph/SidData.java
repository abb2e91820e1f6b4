package swisseph;

/**
 * Stand-in for the Swiss Ephemeris (Java port) SidData, the sidereal-mode data kept in SwissData;
 * nothing is read from it.
 */
public final class SidData {
}
