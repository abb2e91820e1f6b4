package parser;

import separator.CharSeparator;

/**
 * Stand-in for the separator strategy of Guava's Splitter.on(char), an R8-merged class whose first
 * argument picks its kind: it finds the parts of a text between the separator's characters.
 */
public final class DelimitedParser {
    public final int kind;
    public final CharSeparator separator;

    public DelimitedParser(int kind, CharSeparator separator) {
        this.kind = kind;
        this.separator = separator;
    }
}
