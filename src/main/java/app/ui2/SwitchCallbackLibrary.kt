// Library code (Firebase DataTransport: Uploader's SynchronizationGuard.CriticalSection n9.b_2.a_2) that was merged into SwitchCallback; nothing in the app reaches it; stays out of the build.
package app.ui2

// SwitchCallback, the n9.b_2.a_2 member:
    // Reports every entry of the map with the INVALID_PAYLOD reason.
    override fun a(): Any? {
        // context must map String keys to Int values, or the casts throw ClassCastException. Each
        // Int is widened to Long for the report.
        val holder = target as l9.j_2
        for (entry in (context as HashMap<*, *>).entries) {
            holder.i.l((entry.value as Int).toLong(), i9.c_2.a_2.INVALID_PAYLOD, entry.key as String)
        }
        return null
    }

