/*
 * Opens the app so a currency is chosen, then opens the reset screen. Pressing reset with no
 * number shows the required error. Pressing it with a number sends one reset request, which the
 * backend counts under the number with the currency's code in front.
 */
package auth

import android.content.Intent
import android.widget.EditText
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.ui.activity.ResetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A6: reset password (POST forgot-password) with the chosen currency's mobile code before the number. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest : AuthTest() {
    @Test
    fun sendsTheResetForTheMobileAndRefusesAnEmptyField() {
        openApp()
        val screen = launch<ResetPasswordActivity>(Intent(app, ResetPasswordActivity::class.java))
        val mobile = screen.findViewById<EditText>(R.id.mobileEditText)
        click(screen.findViewById(R.id.resetPasswordButton))
        assertEquals(screen.getString(R.string.phone_number_is_required), mobile.error?.toString())

        val before = backend.resetsAskedBy("60123456789")
        mobile.setText("123456789")
        click(screen.findViewById(R.id.resetPasswordButton))
        // Compared with the count read before, so earlier resets for this number do not matter;
        // the entered 123456789 is counted under 60123456789.
        waitFor("the reset on the stand-in") { backend.resetsAskedBy("60123456789") == before + 1 }
    }
}
