/*
 * Makes the config fetch fail for the whole class, so the first screen the app opens is the
 * startup error screen. Retry while the fetch still fails opens that screen again, and Retry once
 * the config is served leads to the splash. AfterClass restores serving for the classes that run
 * later.
 */
package app.start

import com.evneren.master4d.base.StartupErrorActivity
import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A7: when the remote config can't be fetched at start, the startup error screen shows; Retry fetches it again and starts the splash once it is served. */
@RunWith(RobolectricTestRunner::class)
class StartupErrorTest : AppTest() {
    /**
     * The test starts no activity before reading the first opened screen, so the failure has to be
     * in place before the Application starts.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun configFails() = TestBackend.stub.failConfig(true)

        @AfterClass
        @JvmStatic
        fun configServed() = TestBackend.stub.failConfig(false)
    }

    @Test
    fun failedConfigShowsTheErrorScreenAndRetryStartsTheSplashOnceServed() {
        val error = Screens.nextScreen()
        assertEquals(StartupErrorActivity::class.java.name, error?.component?.className)
        val screen = Screens.start<StartupErrorActivity>(error!!)
        screen.findViewById<android.view.View>(com.evneren.master4d.R.id.retryButton).performClick()
        val again = Screens.nextScreen()
        assertEquals("still failing", StartupErrorActivity::class.java.name, again?.component?.className)
        // Serving is restored before the second Retry, so only that Retry can reach the splash.
        TestBackend.stub.failConfig(false)
        Screens.start<StartupErrorActivity>(again!!).findViewById<android.view.View>(com.evneren.master4d.R.id.retryButton).performClick()
        assertEquals(SplashScreenActivity::class.java.name, Screens.nextScreen()?.component?.className)
    }
}
