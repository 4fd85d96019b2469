/*
 * Outcome of validating a picked file: the file with its MIME type, or a message.
 */
package app.helpers

import java.io.File

sealed class FileResult {
    data class Success(val file: File, val mimeType: String) : FileResult()
    data class Error(val message: String) : FileResult()
}
