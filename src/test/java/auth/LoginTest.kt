/*
 * Logs in through the LOGIN tab of the opened main screen and checks the results against the
 * backend. The session's access token must be one the backend issued for the number, and the push
 * token delivered first must be stored for that number. The second test checks the field errors
 * when both fields are empty. It then checks that a wrong password brings a toast and stores no
 * session.
 */
package auth

import android.widget.EditText
import com.evneren.master4d.R
import com.evneren.master4d.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.PushTokens

/** A3 with N2: log in with mobile and password from the LOGIN tab of MainActivity, sending the push token. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AuthTest() {
    @Test
    fun logsInFromTheLoginTabWithThePushTokenAndOpensMain() {
        // The token is delivered before the app opens so that the login request can carry it.
        val token = PushTokens.deliver()
        val main = openApp()
        click(main.findViewById(R.id.loginLayout))
        val login = fragmentView(main)
        login.findViewById<EditText>(R.id.mobileEditText).setText("60123456789")
        login.findViewById<EditText>(R.id.passwordEditText).setText("secret1")
        click(login.findViewById(R.id.loginButton))
        // A successful login starts a new MainActivity from the current one.
        val next = nextStarted(main)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val token2 = session.getUserInfo()?.accessToken
        assertFalse(token2.isNullOrEmpty())
        assertTrue(backend.tokensOf("60123456789").contains(token2))
        assertEquals(token, backend.fcmTokenOf("60123456789"))
    }

    @Test
    fun refusesEmptyFieldsAndAWrongPassword() {
        PushTokens.deliver()
        val main = openApp()
        click(main.findViewById(R.id.loginLayout))
        val login = fragmentView(main)
        val mobile = login.findViewById<EditText>(R.id.mobileEditText)
        val password = login.findViewById<EditText>(R.id.passwordEditText)
        // Through click this waits 550 ms first, so the app's 500 ms throttle lets the press
        // through.
        click(login.findViewById(R.id.loginButton))
        assertEquals(main.getString(R.string.phone_number_is_required), mobile.error?.toString())
        assertEquals(main.getString(R.string.password_is_required), password.error?.toString())

        mobile.setText("60123456789")
        password.setText("wrong-password")
        click(login.findViewById(R.id.loginButton))
        // Polled because the refusal arrives from the network before the toast appears.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "These credentials do not match our records." }
        assertNull(shadowOf(main).nextStartedActivity)
        // A refused login leaves no access token in the session.
        assertNull(session.getUserInfo()?.accessToken)
    }
}
