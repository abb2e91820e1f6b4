package androidx.emoji2.text;

/**
 * Stand-in for emoji2's EmojiCompat.InitCallback (a nested class there): onFailed() when loading
 * the emoji font failed, onInitialized() when it is ready.
 */
public abstract class InitCallback {
    public void onFailed() {
    }

    public void onInitialized() {
    }
}
