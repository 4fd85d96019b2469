package push

import app.network2.ErrorReporter
import app.start.AppTest
import app.start.Screens
import errortracker.upload.ErrorLogUploader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** E2: once the remote config has set up the error log, a reported API error is stored and uploaded. */
@RunWith(RobolectricTestRunner::class)
class ErrorLogTest : AppTest() {
    @Test
    fun reportedErrorReachesTheErrorLogEndpoint() {
        assertTrue("the config turns the error log on", Screens.idleUntil { ErrorLogUploader.initialized })
        val before = backend.errorLogs().size
        get<ErrorReporter>(ErrorReporter::class.java).report("400", "Wrong password", "{}", screenName = "login_test")
        assertTrue(Screens.idleUntil { backend.errorLogs().drop(before).any { "login_test" in it } })
    }
}
