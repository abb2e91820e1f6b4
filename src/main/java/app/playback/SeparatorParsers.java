package app.playback;

import extractor.SeiPayload;

import separator.CharSeparator;
import parser.DelimitedParser;

import java.util.ArrayList;

public final class SeparatorParsers {

    /**
     * Both parsers are built once at class load and differ only in the separator character.
     */
    public static final SeiPayload colonParser;
    public static final SeiPayload starParser;
    public final ArrayList entries = new ArrayList<>();
    public int depth = 0;
    public int position;

    static {
        final CharSeparator sep1 = new CharSeparator(':');
        colonParser = new SeiPayload(new DelimitedParser(10, sep1));

        final CharSeparator sep2 = new CharSeparator('*');
        starParser = new SeiPayload(new DelimitedParser(10, sep2));
    }
}
