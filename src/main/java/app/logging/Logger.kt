package app.logging

/**
 * The error tracker's log line, as EventHandler calls it: (message, tag, mask, showLog). A null
 * tag uses the tracker's own; the line is written only when showLog is set.
 */
internal object Logger {
    fun log(message: String, tag: String?, @Suppress("UNUSED_PARAMETER") mask: Int, showLog: Boolean) {
        if (tag == null) errortracker.upload.logWtf(message, showLog = showLog)
        else errortracker.upload.logWtf(message, tag, showLog)
    }
}
