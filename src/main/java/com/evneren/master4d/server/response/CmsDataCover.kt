package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Stored whole as the CMS preference; contact_us keys include whatsapp_bot, whatsapp_otp and
 * whatsapp_forgot.
 */
@Parcelize
data class CmsDataCover(
    @SerializedName("contact_us") val contactUs: ArrayList<ContactUs?>?,
    @SerializedName("live_chat_url") val liveChatUrl: ArrayList<ContactUs?>?,
    @SerializedName("about_us_url") val aboutUsUrl: String?,
    @SerializedName("privacy_url") val privacyUrl: String?,
    @SerializedName("terms_url") val termsUrl: String?,
    @SerializedName("scrolling_message") val scrollingMessage: String?
) : Parcelable
