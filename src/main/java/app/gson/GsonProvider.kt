/*
 * Hands out one shared Gson instance, created lazily on first request.
 */
package app.gson

import com.google.gson.Gson

object GsonProvider {
    private val gsonLazy = lazy { Gson() }

    fun getGson(): Gson = gsonLazy.value
}
