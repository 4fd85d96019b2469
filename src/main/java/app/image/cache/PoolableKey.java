/*
 * Keeps a small free list of PoolableKey objects chained through next and guarded by poolLock:
 * obtain pops one or allocates a new one, and recycle pushes one back unless five are already
 * pooled.
 */
package app.image.cache;

import cachecommon.CacheKey;

public class PoolableKey {
    public CacheKey key;
    public PoolableKey next;
    public static final Object poolLock = new Object();
    public static PoolableKey pool;
    public static int poolSize = 0;

    public static PoolableKey obtain() {
        synchronized (poolLock) {
            if (pool != null) {
                PoolableKey pooled = pool;
                pool = pooled.next;
                pooled.next = null;
                --poolSize;
                return pooled;
            }
        }

        return new PoolableKey();
    }

    private static final int MAX_POOL_SIZE = 5;

    /**
     * key is not cleared, so obtain may return an object still holding its old key; at poolSize 5
     * the object is dropped.
     */
    public void recycle() {
        synchronized (poolLock) {
            if (poolSize < MAX_POOL_SIZE) {
                ++poolSize;
                if (pool != null) {
                    this.next = pool;
                }

                pool = this;
            }
        }
    }
}
