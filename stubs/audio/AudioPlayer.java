package audio;

/** Stand-in for media3's ExoPlayer interface: the two calls of the player view's progress tick. */
public interface AudioPlayer {
    boolean isPlaying();

    long getCurrentPosition();
}
