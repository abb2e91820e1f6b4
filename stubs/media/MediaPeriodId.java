package media;

/**
 * Stand-in for media3's MediaSource.MediaPeriodId: only the type is used, as two fields of
 * app.cache.CacheKey.
 */
public class MediaPeriodId {
}
