/*
 * Downloads an APK from a URL into app storage as an Rx source, emitting progress as a fraction
 * from 0 to 1 and then completing. The download directory is wiped and recreated first. The body
 * is then streamed to a file named after fileName. If any step throws, an error carrying only the
 * exception's message is emitted, as long as the emitter is not disposed.
 */
package app.helpers

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.net.URL

class ApkDownloader(
    private val storage: FileStorageHolder,
    private val fileName: String?,
    private val url: String
) : ObservableOnSubscribe<Float> {

    override fun subscribe(emitter: ObservableEmitter<Float>) {
        try {
            // Prepare the download directory
            storage.fileStorage.getOrCreateDir("/master4d", create = true, clear = true)
            // A name already ending in .apk, in any case, is kept; otherwise .apk is appended, so
            // "update" becomes "update.apk".
            val finalFile = fileName?.takeIf { it.endsWith(".apk", ignoreCase = true) } ?: "$fileName.apk"

            val apkDir = storage.fileStorage.getOrCreateDir(
                "/master4d/$finalFile/", create = false, clear = false
            )

            val urlConnection = URL(url).openConnection()
            urlConnection.connect()
            val fileLength = urlConnection.contentLength

            BufferedInputStream(URL(url).openStream(), 8192).use { inputStream ->
                FileOutputStream(apkDir).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    var total = 0L

                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        total += bytesRead
                        outputStream.write(buffer, 0, bytesRead)

                        // Emit progress
                        if (fileLength > 0) {
                            // Integer percent first, then scaled: 512000 of 1024000 bytes gives
                            // 50, emitted as 0.5. With no known length (contentLength -1) nothing
                            // is emitted before completion.
                            val progress = (total * 100 / fileLength).toFloat() / 100
                            emitter.onNext(progress)
                        }
                    }

                    outputStream.flush()
                }
            }

            if (!emitter.isDisposed) {
                emitter.onComplete()
            }

        } catch (e: Exception) {
            if (!emitter.isDisposed) {
                emitter.onError(Throwable(e.message))
            }
        }
    }
}
