/*
 * Covers registration in three tests. A full form, reached from the LOGIN tab's register text,
 * creates the account on the backend under the country code plus the number and stores the
 * delivered push token. An empty form and then an invalid one put an error on each field and send
 * nothing. A Branch referral link set up before the app opens sends the user straight to the
 * register screen, with the code filled in and locked. Each test first goes through
 * AuthTest.openApp, so a currency is already chosen.
 */
package auth

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BranchLinks
import stubs.PushTokens

/** A5 (with N2): register from the LOGIN tab's register text; M1: a Branch referral link fills in the form. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest : AuthTest() {
    /**
     * Shortens the lookups of the register layout's text fields.
     */
    private fun Activity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun registersANewAccountFromTheLoginTab() {
        val token = PushTokens.deliver()
        val main = openApp()
        click(main.findViewById(R.id.loginLayout))
        click(fragmentView(main).findViewById(R.id.registerTextView))
        // Robolectric records the started intent but does not start the activity, so the next line
        // launches it.
        val next = nextStarted(main)
        assertEquals(RegisterActivity::class.java.name, next.component!!.className)
        val screen = launch<RegisterActivity>(next)
        val mobile = newMobile()
        screen.field(R.id.mobileEditText).setText(mobile)
        screen.field(R.id.fullNameEditText).setText("New Player")
        screen.field(R.id.passwordEditText).setText("pass99")
        screen.field(R.id.confirmPasswordEditText).setText("pass99")
        click(screen.findViewById(R.id.joinButton))
        // The detail lambda is evaluated only on timeout. It adds the latest toast, each field's
        // error and the saved push token to the failure message.
        waitFor("the register screen to close", {
            "toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " errors=" +
                listOf(R.id.mobileEditText, R.id.fullNameEditText, R.id.passwordEditText, R.id.confirmPasswordEditText, R.id.otpEditText).map { screen.field(it).error } +
                " token=" + session.getFcmToken()
        }) { screen.isFinishing }
        assertEquals(com.evneren.master4d.module.main.ui.activity.MainActivity::class.java.name, nextStarted(screen).component!!.className)
        // The account is looked up as "60" followed by the entered number, the same key the push
        // token is read under.
        assertTrue(backend.hasUser("60$mobile"))
        assertEquals(token, backend.fcmTokenOf("60$mobile"))
    }

    @Test
    fun checksTheFormBeforeSending() {
        PushTokens.deliver()
        openApp()
        val screen = launch<RegisterActivity>(Intent(app, RegisterActivity::class.java))
        click(screen.findViewById(R.id.joinButton))
        assertEquals(screen.getString(R.string.phone_number_is_required), screen.field(R.id.mobileEditText).error?.toString())
        assertEquals(screen.getString(R.string.full_name_is_required), screen.field(R.id.fullNameEditText).error?.toString())
        assertEquals(screen.getString(R.string.password_is_required), screen.field(R.id.passwordEditText).error?.toString())
        assertEquals(screen.getString(R.string.confirm_password_is_required), screen.field(R.id.confirmPasswordEditText).error?.toString())

        val mobile = newMobile()
        screen.field(R.id.mobileEditText).setText(mobile)
        screen.field(R.id.fullNameEditText).setText("New Player")
        // "abc" is expected to fail the password rule, and "abcdef" does not match it, so each of
        // the two fields gets its own error.
        screen.field(R.id.passwordEditText).setText("abc")
        screen.field(R.id.confirmPasswordEditText).setText("abcdef")
        click(screen.findViewById(R.id.joinButton))
        assertEquals(screen.getString(R.string.password_invalid_error_message), screen.field(R.id.passwordEditText).error?.toString())
        assertEquals(screen.getString(R.string.password_is_not_matched), screen.field(R.id.confirmPasswordEditText).error?.toString())
        assertFalse(screen.isFinishing)
        // No user for the number shows the invalid form was never sent.
        assertFalse(backend.hasUser("60$mobile"))
    }

    @Test
    fun aReferralLinkFillsInTheRegisterForm() {
        // The code of an existing account is used, so the link refers to a real referrer.
        val refCode = backend.refCodeOf("60123456789")
        // The link is set up before openApp, and the main screen is then expected to start
        // RegisterActivity without any click.
        BranchLinks.open(refCode, null)
        val main = openApp()
        val next = nextStarted(main)
        assertEquals(RegisterActivity::class.java.name, next.component!!.className)
        val screen = launch<RegisterActivity>(next)
        // Polled because the code is filled in after the screen is created.
        waitFor("the referral code") { screen.field(R.id.idAffiliateEditText).text.toString() == refCode }
        // A code taken from the link leaves the field disabled.
        assertFalse(screen.field(R.id.idAffiliateEditText).isEnabled)
    }
}
