/*
 * Drives the change-password screen under Robolectric, both from the Setting tab and built on its
 * own. A successful change must start MainActivity and let the new password log in through
 * AccountApi. The second test presses update three times with bad input and reads each field's
 * error. The two helpers fill all three fields and press update, and read one field's error.
 */
package settings

import android.view.View
import api.AccountApi
import app.network2.ApiClient
import app.start.AppTest
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.server.body.LoginParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** S3: change password from the Setting tab; the stand-in checks the current password. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest : AppTest() {
    private fun fill(a: ChangePasswordActivity, current: String, new: String, confirm: String) {
        // Types into the inner EditText of each CustomSpinnerEditText, then presses update once.
        a.findViewById<CustomSpinnerEditText>(R.id.currentPasswordEditText).editText!!.setText(current)
        a.findViewById<CustomSpinnerEditText>(R.id.newPasswordEditText).editText!!.setText(new)
        a.findViewById<CustomSpinnerEditText>(R.id.confirmNewPasswordEditText).editText!!.setText(confirm)
        // Pauses 550 ms before each press, so back-to-back calls, as in the field-check test, keep
        // their presses more than 500 ms apart.
        Thread.sleep(550)
        a.findViewById<View>(R.id.updateButton).performClick()
    }

    /**
     * Null while the field is accepted, so the checks below wait for it to become non-null.
     */
    private fun error(a: ChangePasswordActivity, id: Int) = a.findViewById<CustomSpinnerEditText>(id).error

    @Test
    fun newPasswordWorksAndTheAppReturnsToMain() {
        // The mobile is kept so the new password can be tried against the login endpoint at the
        // end.
        val (mobile, _) = Session.newUser("secret1")
        val main = Session.startMain()
        val intent = Session.clickForIntent(main, Session.settings(main).requireView().findViewById(R.id.changePasswordLinearLayout))!!
        val screen = Session.open<ChangePasswordActivity>(intent)
        fill(screen, "secret1", "newpw1", "newpw1")
        var next: android.content.Intent? = null
        // The lambda stores the started intent in next, so it can be read once idleUntil returns
        // true.
        assertTrue(Session.idleUntil { next = shadowOf(screen).nextStartedActivity; next != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val api = ApiClient.createApiService(AccountApi::class.java, "t", 10L)
        // A separate client logs in with the new password; non-null data shows the change reached
        // the backend, not only the screen.
        assertNotNull(api.login(LoginParams(mobile, "newpw1")).blockingFirst().data)
    }

    @Test
    fun eachFieldIsCheckedAndAWrongCurrentPasswordIsRefused() {
        Session.newUser("secret1")
        // Built directly rather than through the tab, since only validation and the server's
        // refusal are checked here.
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        fill(screen, "", "", "")
        assertTrue(Session.idleUntil { listOf(R.id.currentPasswordEditText, R.id.newPasswordEditText, R.id.confirmNewPasswordEditText).all { error(screen, it) != null } })
        fill(screen, "secret1", "abc", "abc")
        // With a three-letter new password only the new-password field may complain; the correct
        // current password must carry no error.
        assertTrue(Session.idleUntil { error(screen, R.id.newPasswordEditText) != null && error(screen, R.id.currentPasswordEditText) == null })
        fill(screen, "wrong1", "newpw1", "newpw1")
        // Inputs are valid, so the refusal has to come from the server's current-password check.
        // No screen may start afterwards.
        assertTrue(Session.idleUntil { error(screen, R.id.currentPasswordEditText)?.contains("incorrect") == true })
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
