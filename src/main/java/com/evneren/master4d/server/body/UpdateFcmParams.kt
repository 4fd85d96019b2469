/*
 * Request body carrying the device's FCM token under the JSON key fcm_token.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateFcmParams(
    @b_2("fcm_token")
    var fcmToken: String? = null
) : Parcelable
