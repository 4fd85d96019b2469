// Library code (Firebase components deferred-handler chain; Firebase DataTransport SQLiteEventStore batch loading) that was merged into ActionHandler; nothing in the app reaches it; stays out of the build.
package app.view.bind

import android.database.sqlite.SQLiteDatabase

internal class ActionHandlerLibrary(private val owner: Any?, private val target: Any?) : ic.a_2.a_3<Any?>, m9.k_2.a_2<Any?, Any?> {
    /**
     * Forwards the provider to owner first and then to target; both must be ic.a_2.a_3, or the
     * cast throws ClassCastException.
     */
    override fun b(provider: ic.b_2<Any?>) {
        val first = owner as ic.a_2.a_3<Any?>
        val second = target as ic.a_2.a_3<Any?>
        first.b(provider)
        second.b(provider)
    }

    /**
     * The input must be a SQLiteDatabase, owner an m9.k_2 and target an f9.j_2, or the casts below
     * throw.
     */
    override fun apply(input: Any?): Any? {
        val source = owner as m9.k_2
        val currentEntry = target as f9.j_2
        val globalEntries = input as SQLiteDatabase
        val eventPublisher = source.d
        val publicEntries = source.p(globalEntries, currentEntry, eventPublisher.c())
        for (event in c9.d_2.values()) {
            // The c9.d_2 value equal to currentEntry.c is skipped, and each other value goes
            // through currentEntry.onNext.
            if (event == currentEntry.c) {
                continue
            }
            // The count left is eventPublisher.c() minus the entries gathered so far. For example,
            // c() = 10 with 4 gathered passes 6 on, and the loop stops at zero or below.
            val remainingCount = eventPublisher.c() - publicEntries.size
            if (remainingCount <= 0) {
                break
            }
            publicEntries.addAll(source.p(globalEntries, currentEntry.onNext(event), remainingCount))
        }
        val onReceiveEventMetadata = HashMap<Long, MutableSet<m9.k_2.b_2>>()
        // Joins each entry's b() with commas, so ids 3 and 7 give "event_id IN (3,7)".
        val stringBuilder = StringBuilder("event_id IN (")
        for (i in 0 until publicEntries.size) {
            stringBuilder.append((publicEntries[i] as m9.e_2).b())
            if (i < publicEntries.size - 1) {
                stringBuilder.append(',')
            }
        }
        stringBuilder.append(')')
        val cursor = globalEntries.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null)
        try {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Groups the metadata rows into one set per event_id.
                var metadata = onReceiveEventMetadata[id]
                if (metadata == null) {
                    metadata = HashSet<m9.k_2.b_2>()
                    onReceiveEventMetadata[id] = metadata
                }
                metadata.add(m9.k_2.b_2(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The finally block closes the cursor even when a read throws.
            cursor.close()
        }
        val iterator = publicEntries.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next() as m9.e_2
            // Entries without metadata rows stay as they are.
            if (!onReceiveEventMetadata.containsKey(item.b())) {
                continue
            }
            val filterBuilder = item.a().m()
            for (data in onReceiveEventMetadata[item.b()]!!) {
                filterBuilder.a(data.a, data.b)
            }
            // Replaces the entry in place, so the list keeps its order.
            iterator.set(m9.b_2(item.b(), item.c(), filterBuilder.b()))
        }
        return publicEntries
    }
}
