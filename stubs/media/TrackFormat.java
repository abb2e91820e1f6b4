package media;

/**
 * Stand-in for media3's Format: the track's language tag, label and role flags (C.ROLE_FLAG_*).
 */
public class TrackFormat {
    public String language;
    public String label;
    public int roleFlags;
}
