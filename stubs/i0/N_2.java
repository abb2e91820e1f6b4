package i0;

/**
 * Stand-in for media3's Timeline (obfuscated i0.N): only the type is used, as two fields of
 * app.cache.CacheKey.
 */
public abstract class N_2 {
}
