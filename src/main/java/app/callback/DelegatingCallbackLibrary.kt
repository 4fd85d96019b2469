// Library code (Google datatransport: SchemaManager provider of the events database) that was merged into DelegatingCallback; nothing in the app reaches it; stays out of the build.
package app.callback

import android.content.Context
import app.inject.Provider
import app.inject.Provider2
import app.persistence.EventDatabaseHelper

class DelegatingCallbackLibrary(val target: Any) : Provider2<Any?> {

    override fun get(): Any? {
        // target must be a Provider whose get() returns a Context; each call builds a new helper.
        val applicationContext = (target as Provider<*>).get() as Context
        val schemaVersion = EventDatabaseHelper.SCHEMA_VERSION
        return EventDatabaseHelper(applicationContext, schemaVersion, "com.google.android.datatransport.events")
    }
}
