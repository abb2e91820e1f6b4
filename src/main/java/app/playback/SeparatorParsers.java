/*
 * Holds two shared Guava splitters, built once in the static initializer, that cut text at each
 * ':' or '*', plus mutable per-instance entries, depth and position fields.
 */
package app.playback;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

import java.util.ArrayList;

public final class SeparatorParsers {

    public static final Splitter colonParser;
    public static final Splitter starParser;
    public final ArrayList entries = new ArrayList<>();
    public int depth = 0;
    public int position;

    static {
        final CharMatcher colon = CharMatcher.is(':');
        colonParser = Splitter.on(colon);

        final CharMatcher star = CharMatcher.is('*');
        starParser = Splitter.on(star);
    }
}
