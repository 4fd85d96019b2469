/*
 * Request body for changing a password, holding the current, new and confirmation values plus a
 * signature.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * The class holds the values as given; nothing here checks that newPassword matches
 * newPasswordConfirmation.
 */
@Parcelize
data class ChangePasswordParams(
    @field:JsonKey(value = "current_password")
    var currentPassword: String? = null,
    @field:JsonKey(value = "new_password")
    var newPassword: String? = null,
    @field:JsonKey(value = "new_password_confirmation")
    var newPasswordConfirmation: String? = null,
    @field:JsonKey(value = "signature")
    var signature: String? = null,
) : Parcelable
