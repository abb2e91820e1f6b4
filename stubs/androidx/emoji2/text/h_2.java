package androidx.emoji2.text;

/**
 * Stand-in for emoji2's EmojiCompat.InitCallback (obfuscated h): a() when loading the emoji font
 * failed, b() when it is ready.
 */
public abstract class h_2 {
    public void a() {
    }

    public void b() {
    }
}
