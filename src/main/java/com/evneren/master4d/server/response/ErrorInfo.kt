package com.evneren.master4d.server.response

import androidx.annotation.StringRes

/**
 * A failed request as the view models see it: the server's message or a string resource, the
 * HTTP or local error code (502 timeout, 504 network, -1 parsing, 0 other), and the field errors of
 * a 400 response.
 */
data class ErrorInfo(
    val message: String? = null,
    val errorCode: Int? = null,
    @StringRes val errorCodeMessage: Int? = null,
    val error: ErrorCover? = null
) {
    val code get() = errorCode
    val errorMessage get() = message
    val errorMessageId get() = errorCodeMessage
}
