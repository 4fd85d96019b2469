/*
 * Carries a RootResponse whose "data" key decodes to PostPackageCover, which stays null when
 * absent or null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonPostPackage(@b_2("data") val data: PostPackageCover?) : RootResponse(), Parcelable
