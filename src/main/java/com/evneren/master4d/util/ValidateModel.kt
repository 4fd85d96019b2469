package com.evneren.master4d.util

import app.model.ValidateStatus

/**
 * The result of checking one input: an explicit message wins over the string resource.
 */
data class ValidateModel(
    val status: ValidateStatus = ValidateStatus.NOT_MEASURED,
    val message: String? = null,
    val messageRes: Int? = null
)
