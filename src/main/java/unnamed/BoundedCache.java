/*
 * Keys and values are plain Objects, and each entry counts as one toward maxSize because sizeOf is
 * not overridden.
 */
package unnamed;

import android.util.LruCache;

/** A cache that keeps at most maxSize entries, dropping the least recently used one first. */
public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
