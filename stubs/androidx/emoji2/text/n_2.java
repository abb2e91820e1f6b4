package androidx.emoji2.text;

/**
 * Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback (obfuscated n): a() returns the result,
 * d(text, start, end, rasterizer) handles one emoji span and answers whether to go on.
 */
public interface n_2 {
    Object a();

    boolean d(CharSequence charSequence, int start, int end, u_2 rasterizer);
}
