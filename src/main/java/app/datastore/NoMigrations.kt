package app.datastore

import android.content.Context

/** Produces an empty list of data migrations. */
object NoMigrations : (Context) -> List<Nothing>{
    /**
     * List is covariant, so List<Nothing> satisfies any expected List<DataMigration<T>>.
     */
    override fun invoke(context: Context): List<Nothing> = emptyList()

}
