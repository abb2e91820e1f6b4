package collection;

import java.util.HashMap;

/**
 * Stand-in for androidx.collection's SimpleArrayMap: a map with the given starting capacity.
 */
public class KeyedMap extends HashMap<Object, Object> {
    public KeyedMap(int capacity) {
        super(capacity);
    }
}
