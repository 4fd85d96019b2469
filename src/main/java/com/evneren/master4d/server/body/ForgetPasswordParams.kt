/*
 * Parcelable request body with a new password and its confirmation, sent under the keys "password"
 * and "confirm_password".
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForgetPasswordParams(
    @FieldName("password")
    var password: String? = null,
    @FieldName("confirm_password")
    var confirmPassword: String? = null,

    ) : Parcelable
