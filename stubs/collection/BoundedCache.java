package collection;

import android.util.LruCache;

/**
 * Stand-in for androidx.collection's LruCache, over the framework's: at most maxSize entries, the
 * least recently used one dropped first.
 */
public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
