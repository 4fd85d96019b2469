package app.sync

/**
 * Comparator to order sync items by timestamp descending (newest first).
 */
object TimestampComparator : Comparator<SyncItem> {
    override fun compare(item1: SyncItem, item2: SyncItem): Int {
        // Items without a timestamp sort ahead of all dated items.
        val timestamp1 = item1.timestamp ?: return if (item2.timestamp == null) 0 else -1
        val timestamp2 = item2.timestamp ?: return 1
        return timestamp2.compareTo(timestamp1)
    }
}
