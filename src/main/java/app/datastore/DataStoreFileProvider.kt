package app.datastore

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a property delegate for a data store holding [Preferences].
 *
 * @param name the corresponding file name for storage.
 * @param corruptionHandler The corruption handler to call in the event of a
 * CorruptionException during read.
 */
fun createDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
): PreferencesDataStoreDelegate {
    // Every call builds a new IO scope; SupervisorJob keeps one failing child from cancelling the
    // others in that scope.
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())


    return PreferencesDataStoreDelegate(name, corruptionHandler, NoMigrations, scope = scope)
}
