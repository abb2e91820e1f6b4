package androidx.emoji2.text;

/**
 * Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback (a nested interface there): getResult()
 * returns the result, handleEmoji(text, start, end, rasterizer) handles one emoji span and answers
 * whether to go on.
 */
public interface EmojiProcessCallback {
    Object getResult();

    boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer rasterizer);
}
