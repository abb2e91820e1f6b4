package O0;

/** Stand-in for media3's BasePlayer (obfuscated O0.d): isPlaying as a() and seekTo as b(long). */
public abstract class d_2 {
    public abstract boolean a();

    public abstract void b(long positionMs);
}
