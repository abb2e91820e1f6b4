package media;

/** Stand-in for media3's BasePlayer: the isPlaying and seekTo calls the app makes. */
public abstract class BasePlayer {
    public abstract boolean isPlaying();

    public abstract void seekTo(long positionMs);
}
