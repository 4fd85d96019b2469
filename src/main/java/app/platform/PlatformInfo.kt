package app.platform

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store over SharedPreferences. get returns the stored value, or the default
 * when the key is absent; the default's type picks which SharedPreferences getter is used.
 */
class PlatformInfo(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun get(default: Any?, key: String): Any? {
        if (!sharedPreferences.contains(key)) return default
        return when (default) {
            is Boolean -> sharedPreferences.getBoolean(key, default)
            is Int -> sharedPreferences.getInt(key, default)
            is Long -> sharedPreferences.getLong(key, default)
            is Float -> sharedPreferences.getFloat(key, default)
            else -> sharedPreferences.getString(key, default as String?)
        }
    }

    fun put(value: Any?, key: String) {
        sharedPreferences.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                null -> remove(key)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    /** put under the name DispatchCallback and UiActionCallback use: value first, key second. */
    fun save(value: Any?, key: String) = put(value, key)
}
