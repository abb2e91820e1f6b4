package C4;

/**
 * Stand-in for the Swiss Ephemeris (Java port) preferences holder kept in SwissData; nothing is
 * read from it.
 */
public final class m_2 {
}
