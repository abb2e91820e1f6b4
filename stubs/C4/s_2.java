package C4;

/**
 * Stand-in for the Swiss Ephemeris (Java port) SwissData: shared state, here only its
 * preferences member D.
 */
public final class s_2 {
    public m_2 D = new m_2();
}
