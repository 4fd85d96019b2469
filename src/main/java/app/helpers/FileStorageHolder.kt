/*
 * Carries the FileStorageManager that ApkDownloader reaches as storage.fileStorage.
 */
package app.helpers

class FileStorageHolder(
    val fileStorage: FileStorageManager
)
