/*
 * Defines keyed cache storage: resources are inserted and fetched by key plus resource id, and
 * stored entries report id, size and last access time for listing, sizing and purging.
 */
package app.image.cache;

import java.util.Collection;

import binary.CacheResource;

public interface CacheStorage {

    Inserter insert(Object key, String resourceId);

    CacheResource getResource(Object key, String resourceId);

    boolean isExternal();

    void purge();

    long getEntrySize(Entry entry);
    Collection<Entry> getEntries();

    interface Entry {
        long getLastAccessTime();
        String getId();
        long getSize();
    }

    public interface Inserter {
    }
}
