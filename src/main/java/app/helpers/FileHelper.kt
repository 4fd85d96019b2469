/*
 * Turns content Uris picked by the user into local files, Base64 text or display names.
 * validateFile drives the main path: it reads the MIME type and copies the content locally with
 * copyToLocalFile. It then rejects PDFs over 4 MB, shrinks large images in place with
 * compressImage, and rejects other types, wrapping each outcome in a FileResult.
 */
package app.helpers

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Base64
import com.evneren.master4d.R
import com.google.android.gms.common.util.IOUtils
import app.util.DebugUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class FileHelper(
    private val context: Context
) {
    companion object {
        // Re-compress the image file as JPEG if it is larger than 4 MB
        fun compressImage(file: File) {
            // 4 * 1024 * 1024 is 4,194,304 bytes; files at or below it are left untouched.
            if (file.length() <= 4 * 1024 * 1024) return

            // decodeFile gives null for undecodable data, which makes compress throw; validateFile
            // turns that into its generic error.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            val byteOutput = ByteArrayOutputStream()

            var quality = 100
            // Quality drops by 5 before each attempt, so tries run 95, 90 and on down to 5,
            // stopping at the first result within 4 MB. The last result is written even if still
            // larger, and it is always JPEG.
            do {
                byteOutput.reset()
                quality -= 5
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteOutput)
            } while (byteOutput.size() > 4 * 1024 * 1024 && quality > 5)

            FileOutputStream(file).use { it.write(byteOutput.toByteArray()) }
        }

        /**
         * Validates, copies, compresses (if image), and returns FileResult
         */
        fun validateFile(
            fileHelper: FileHelper,
            context: Context,
            uri: Uri
        ): FileResult {
            // Any exception from the resolver, the copy or compression becomes "Failed to process
            // file"; a null or blank path from copyToLocalFile becomes "Unable to read file".
            try {
                // Get MIME type
                val mimeType = context.contentResolver.getType(uri).orEmpty()

                // Copy file locally
                val filePath = fileHelper.copyToLocalFile(uri)

                // Validate or wrap the file
                val fileResult = filePath?.takeIf { it.isNotBlank() }
                    ?.let { File(it) }
                    ?.let { file ->
                        val isPdf = mimeType == "application/pdf"
                        val isImage = mimeType.startsWith("image")

                        when {
                            isPdf -> {
                                // PDFs are not shrunk here, so one over 4 MB is rejected with a
                                // localized message naming the limit.
                                if (file.length() > 4 * 1024 * 1024) {
                                    FileResult.Error(
                                        context.getString(R.string.invalid_file_size_with_param,"4 MB")
                                    )
                                } else {
                                    FileResult.Success(file, mimeType)
                                }
                            }

                            isImage -> {
                                // Compress only if needed
                                if (file.length() > 4 * 1024 * 1024) {
                                    compressImage(file)
                                }
                                FileResult.Success(file, mimeType)
                            }

                            else -> FileResult.Error("Unsupported file type")
                        }
                    } ?: FileResult.Error("Unable to read file")

                return fileResult

            } catch (e: Exception) {
                return FileResult.Error("Failed to process file")
            }
        }
    }
    fun encodeUriToBase64(fileUri: Uri?
    ): String? {

        // A null Uri does not give null: the loop sees -1 at once and encodes no bytes. Only a
        // thrown exception returns null.
        return try {
            // Open InputStream for the URI
            val inputStream: InputStream? = fileUri?.let {
                context.contentResolver.openInputStream(it)
            }

            val byteArrayOutputStream = ByteArrayOutputStream()

            var buffer = ByteArray(1024)
            var bytesRead: Int

            // Read bytes into buffer
            while ((inputStream?.read(buffer) ?: -1).also { bytesRead = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead)
            }

            // Convert bytes to Base64
            val byteArray = byteArrayOutputStream.toByteArray()
            val data = Base64.encodeToString(byteArray, Base64.DEFAULT)
            data

        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("Range")
    fun getFileName(uri: Uri?): String {
        var result: String = context.getString(R.string.unable_to_get_file_name)
        // Only content Uris are queried; file Uris, other schemes, null and an empty cursor keep
        // the localized fallback name.
        if (uri?.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor.use { cursor ->
                if (cursor?.moveToFirst() == true) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    result = cursor.getString(index)
                }
            }
        }
        return result
    }
    /**
     * Copy file from Uri to local storage.
     */
    fun copyToLocalFile(uri: Uri?): String? {
        try {
            val resolver: ContentResolver = context.getContentResolver()
            // A null uri or null cursor throws here and is caught below, so the method logs and
            // returns null.
            val cursor = resolver.query(uri!!, null, null, null, null)!!
            val fileName = cursor.use {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.moveToFirst() // Move to the first row
                it.getString(columnIndex)
            }
            val inputStream = context.getContentResolver().openInputStream(uri)
            // Keep only the last path segment of the provider's display name
            val safeFileName = fileName?.let { File(it).name }
            // The copy lands in the app's external Downloads folder under the display name, so a
            // later file with the same name overwrites it.
            val localFile = File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/$safeFileName")
            inputStream!!.use { input ->
                FileOutputStream(localFile).use { outputStream -> IOUtils.copyStream(input, outputStream) }
            }
            return localFile.path

        } catch (e: Exception) {
           DebugUtils.logWithCaller("error :", null, 6, e.message)
        }
        return null;
    }
}
