/*
 * Holds the reply's "data" key as a nullable UserCover, inside a parcelable RootResponse subclass.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonRegister(@b_2("data") val data: UserCover?) : RootResponse(), Parcelable
