/*
 * Tests the LOGIN tab's other ways in. For Google sign-in, SocialSignIn hands the fragment an
 * account with the given email and name after the card is clicked; the test expects that email
 * registered on the backend, the main screen opened and a session token saved. The WhatsApp card
 * must open a view intent for the value the CMS data lists under "whatsapp_bot".
 */
package auth

import android.content.Intent
import app.login.LoginFragment
import com.evneren.master4d.R
import com.evneren.master4d.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PushTokens
import stubs.SocialSignIn

/** A4: Google sign-in from the LOGIN tab (POST register-social) and the WhatsApp card. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest : AuthTest() {
    @Test
    fun googleSignInRegistersTheAccountAndOpensMain() {
        PushTokens.deliver()
        val main = openApp()
        click(main.findViewById(R.id.loginLayout))
        val login = main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) as LoginFragment
        click(login.requireView().findViewById(R.id.googleCardView))
        // The random number gives each run a new email, so the backend sees an account it does not
        // know yet.
        val email = "g${newMobile()}@gmail.test"
        SocialSignIn.google(login, email, "Google Player")
        val next = nextStarted(main)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(backend.hasUser(email))
        assertFalse(session.getUserInfo()?.accessToken.isNullOrEmpty())
    }

    @Test
    fun whatsAppCardOpensTheWhatsAppBot() {
        val main = openApp()
        click(main.findViewById(R.id.loginLayout))
        click(fragmentView(main).findViewById(R.id.whatsappCardView))
        val next = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, next.action)
        // The expected link is read from the session's CMS data rather than fixed, so it follows
        // whatever the backend served.
        assertEquals(session.getCmsData()!!.contactUs!!.first { it?.key == "whatsapp_bot" }!!.value, next.dataString)
    }
}
