package media;

/**
 * Stand-in for media3's Timeline: only the type is used, as two fields of app.cache.CacheKey.
 */
public abstract class Timeline {
}
