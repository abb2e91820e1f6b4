package separator;

/**
 * Stand-in for Guava's CharMatcher.is(c): matches the one separator character.
 */
public final class CharSeparator {
    public final char separator;

    public CharSeparator(char separator) {
        this.separator = separator;
    }

    public boolean matches(char c) {
        return c == this.separator;
    }
}
