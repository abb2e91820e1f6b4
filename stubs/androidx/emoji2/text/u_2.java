package androidx.emoji2.text;

/**
 * Stand-in for emoji2's TypefaceEmojiRasterizer (obfuscated u): c holds the cached flags of one
 * emoji (bit 4 marks it excluded).
 */
public class u_2 {
    public int c;
}
