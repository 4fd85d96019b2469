/*
 * Lazily builds one preferences DataStore per delegate the first time a Context property reads it,
 * and returns that same store on every later read. Creation uses double-checked locking on lock.
 * The file is placed under files/datastore, so the name settings gives
 * files/datastore/settings.preferences_pb.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.reflect.KProperty

/**
 * A property delegate for [Context] that holds a single [DataStore] of [Preferences],
 * stored in a file named after [name].
 */
class PreferencesDataStoreDelegate(
    val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) {
    /**
     * Volatile lets the unlocked first check see a store published by another thread; the second
     * check inside synchronized stops two threads from each creating one.
     */
    @Volatile
    private var instance: DataStore<Preferences>? = null
    private val lock = Any()

    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return instance ?: synchronized(lock) {
            instance
                ?: run {
                    // The application context is used so the store does not keep the Activity or
                    // Service it was first read from.
                    val applicationContext = thisRef.applicationContext
                    PreferenceDataStoreFactory.create(
                        scope = scope,
                        corruptionHandler = corruptionHandler,
                        migrations = produceMigrations(applicationContext),
                        produceFile = {
                            val fileName = "$name.preferences_pb"
                            File(applicationContext.applicationContext.filesDir, "datastore/$fileName")
                        },
                    ).also { instance = it }
                }
        }
    }
}
