/*
 * Parcelable login request body of mobile, password, cur, lang and FCM token strings. With Gson's
 * defaults, any field left null is left out of the JSON.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginParams(

    @FieldName("mobile")
    var mobile: String? = null,

    @FieldName("password")
    var password: String? = null,

    @FieldName("cur")
    var cur: String? = null,

    @FieldName("lang")
    var lang: String? = null,

    @FieldName("fcm_token")
    var fcmToken: String? = null,

) : Parcelable
