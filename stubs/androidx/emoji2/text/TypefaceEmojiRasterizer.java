package androidx.emoji2.text;

/**
 * Stand-in for emoji2's TypefaceEmojiRasterizer: mCache holds the cached flags of one emoji (bit 4
 * marks it excluded).
 */
public class TypefaceEmojiRasterizer {
    public int mCache;
}
