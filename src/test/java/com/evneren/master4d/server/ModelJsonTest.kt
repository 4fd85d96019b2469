/*
 * Checks how two model types map to and from JSON through a Gson that has NumAdapter registered
 * for Num. The first test reads RemoteConfigModel from snake_case keys and requires it to compare
 * equal after a round trip through an Android Parcel. The Robolectric runner supplies a working
 * Parcel on the JVM. The second test requires Num to accept numbers, numeric strings and value
 * objects, and to reject other text.
 */
package com.evneren.master4d.server

import android.os.Parcel
import com.evneren.master4d.common.model.Num
import com.evneren.master4d.common.model.NumAdapter
import com.evneren.master4d.server.remote_config.RemoteConfigModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelJsonTest {
    /**
     * Both tests share this instance, so every Num value is read and written by NumAdapter rather
     * than by Gson's default reflection.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Num::class.java, NumAdapter()).create()

    @Test
    fun remoteConfigReadsSerializedNamesAndSurvivesParcel() {
        val json = """{"api_version":{"normal":"v1"},"domain":{"normal":"127.0.0.1:8080/"},
            "protocols":{"normal":"http://"},"error_log":{"endpoint":"http://127.0.0.1:8080/errlog","credential":"dTpw"}}"""
        val config = gson.fromJson(json, RemoteConfigModel::class.java)
        assertEquals("v1", config.apiVersion?.normal)
        assertEquals("127.0.0.1:8080/", config.domain?.normal)
        assertEquals("http://", config.protocols?.normal)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(config, 0)
        // Rewinds the parcel to the start so that the read begins at the written object and not at
        // the end of the data.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val back = parcel.readParcelable<RemoteConfigModel>(RemoteConfigModel::class.java.classLoader)
        // The parcel is recycled only after the read, because the read needs its data.
        parcel.recycle()
        // This passes only if RemoteConfigModel's equals compares field values, because the parcel
        // produces a separate instance.
        assertEquals(config, back)
    }

    @Test
    fun numReadsNumbersStringsAndValueObjectsButRejectsText() {
        // A bare JSON number is read directly: 12.5 gives 12.5.
        assertEquals(12.5, gson.fromJson("12.5", Num::class.java).toDouble(), 0.0)
        // A quoted numeric string such as "7" is parsed to 7.0.
        assertEquals(7.0, gson.fromJson("\"7\"", Num::class.java).toDouble(), 0.0)
        assertEquals(3.0, gson.fromJson("{\"value\":3}", Num::class.java).toDouble(), 0.0)
        // On output Num is written in the object form, so Num(2.5) becomes {"value":2.5}, even
        // though a bare number is accepted on input.
        assertEquals("{\"value\":2.5}", gson.toJson(Num(2.5), Num::class.java))
        // Text that is not numeric must fail with JsonParseException instead of being read as
        // zero.
        assertThrows(JsonParseException::class.java) { gson.fromJson("\"abc\"", Num::class.java) }
    }
}
