package errortracker.upload

import app.navigation.AppUtils

/** The tracker's log line: written through AppUtils.logWtf, and only when showLog is set. */
internal fun logWtf(message: String, tag: String = "ErrorTracker", showLog: Boolean = false) =
    AppUtils.logWtf(message, tag, 4, showLog)
