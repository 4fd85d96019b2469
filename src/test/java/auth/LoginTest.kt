package auth

import android.widget.EditText
import com.evneren.master4d.R
import com.evneren.master4d.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PushTokens

/** A3 (with N2): log in with mobile and password from the LOGIN tab of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AuthTest() {
    @Test
    fun logsInFromTheLoginTabAndOpensMain() {
        PushTokens.deliver()
        val main = openApp()
        click(main.findViewById(R.id.loginLayout))
        val login = fragmentView(main)
        login.findViewById<EditText>(R.id.mobileEditText).setText("60123456789")
        login.findViewById<EditText>(R.id.passwordEditText).setText("secret1")
        click(login.findViewById(R.id.loginButton))
        val next = nextStarted(main)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertFalse(session.getUserInfo()?.accessToken.isNullOrEmpty())
    }
}
