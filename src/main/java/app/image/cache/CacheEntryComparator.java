/*
 * Orders CacheStorage.Entry objects by getSize, smallest first: sizes 10 and 20 compare as -1,
 * equal sizes as 0; any other type throws ClassCastException.
 */
package app.image.cache;

import java.util.Comparator;

public final class CacheEntryComparator implements Comparator {
    public CacheEntryComparator() {
    }

    @Override
    public int compare(Object entry1, Object entry2) {
        long entry1Size = ((CacheStorage.Entry) entry1).getSize();
        long entry2Size = ((CacheStorage.Entry) entry2).getSize();
        return entry1Size < entry2Size ? -1 : (entry2Size == entry1Size ? 0 : 1);
    }
}
