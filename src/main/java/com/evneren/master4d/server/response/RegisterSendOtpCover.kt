/*
 * Carries a JSON reply with a status, a verify prefix, a countdown as Num and a Telegram URL, all
 * nullable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Parcelize makes it Parcelable, so it can be passed between Android components.
 */
@Parcelize
data class RegisterSendOtpCover(

    @JsonKey("status") val status: String?,
    @JsonKey("verify_prefix") val verifyPrefix: String?,
    @JsonKey("countdown") val countdown: Num?,
    @JsonKey("telegram_url") val telegramUrl: String?

) : Parcelable
