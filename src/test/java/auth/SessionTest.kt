/*
 * Logs in, then expires the session's access token on the backend so that the next MainActivity's
 * request is refused. The app is then expected to clear the stored user and start
 * CustomSplashScreenActivity.
 */
package auth

import android.content.Intent
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PushTokens

/** A8: a session the stand-in no longer accepts logs the user out and restarts at the splash. */
@RunWith(RobolectricTestRunner::class)
class SessionTest : AuthTest() {
    @Test
    fun anExpiredSessionLogsOutAndRestartsAtTheSplash() {
        PushTokens.deliver()
        logIn()
        backend.expireToken(session.getUserInfo()!!.accessToken)
        val main = launch<MainActivity>(Intent(app, MainActivity::class.java))
        // The new MainActivity itself starts the splash once the refusal arrives.
        val next = nextStarted(main)
        assertEquals(CustomSplashScreenActivity::class.java.name, next.component!!.className)
        assertNull(session.getUserInfo())
    }
}
