package app.helpers

import android.content.Context
import java.io.File

class FileStorageManager(
    private val context: Context
) {
    fun getOrCreateDir(
        fileDir: String,
        create: Boolean,
        clear: Boolean
    ): File {
        // Define the directory path in external files directory
        val file = File("${context.getExternalFilesDir(null)}/$fileDir/")

        // Clear existing file if needed
        if (clear) {
            file.deleteRecursively()
        }

        // Create the directory if requested and it doesn't exist
        if (create && !file.exists()) {
            file.mkdirs()
        }

        // Return the File object
        return File("${context.getExternalFilesDir(null)}/$fileDir/")
    }
}
