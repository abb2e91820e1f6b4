package A0;

/**
 * Stand-in for media3's MediaSource.MediaPeriodId (obfuscated A0.G): only the type is used, as two
 * fields of app.cache.CacheKey.
 */
public class G_2 {
}
