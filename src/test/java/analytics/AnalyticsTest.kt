/*
 * Drives the app through opening, registering and a bank-transfer deposit, and after each step
 * compares the parameters of the last event of that name recorded by ShadowAppsFlyerManager with
 * exact values. The Config annotation installs that shadow, and it instruments app.helpers so
 * AppsFlyerManager can be intercepted. The steps build on each other: registration leaves the new
 * user in the session, and the deposit's username is read from there. The last check reads
 * Robolectric's captured log to confirm the SDK itself received all three events.
 */
package analytics

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import auth.AuthTest
import com.appsflyer.AppsFlyerLib
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import deposit.DepositSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import settings.Session
import stubs.PushTokens

/**
 * E3: the app logs "open_app", "register" and "deposit" through AppsFlyerManager with the values the code names, and
 * each reaches the AppsFlyer SDK (its debug log names every event it is handed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppsFlyerManager::class], instrumentedPackages = ["app.helpers"])
class AnalyticsTest : AuthTest() {
    /**
     * Polls for up to 20 000 ms until an event with the name is recorded, then returns the
     * parameters of the latest one, so an older event of the same name in the shared list does not
     * win.
     */
    private fun event(name: String): Map<String, Any> {
        assertTrue("no $name event", Session.idleUntil(20_000) { ShadowAppsFlyerManager.logged.any { it.eventName == name } })
        return ShadowAppsFlyerManager.logged.last { it.eventName == name }.eventParameter!!
    }

    /**
     * True when a log line whose tag starts with AppsFlyer ends with the SDK's send message for
     * that event name.
     */
    private fun sdkGot(name: String) = ShadowLog.getLogs().any { it.tag.startsWith("AppsFlyer") && it.msg.endsWith("sendTrackingWithEvent: $name") }

    @Test
    fun logsOpenAppRegisterAndDeposit() {
        // Without debug logging the SDK writes no send lines, and sdkGot could never succeed.
        AppsFlyerLib.getInstance().setDebugLog(true)
        PushTokens.deliver()
        openApp()
        assertEquals(mapOf("master4d_version_code" to "v1.7.1 (33)"), event("open_app"))

        val register = launch<RegisterActivity>(Intent(app, RegisterActivity::class.java))
        val mobile = newMobile()
        register.findViewById<EditText>(R.id.mobileEditText).setText(mobile)
        register.findViewById<EditText>(R.id.fullNameEditText).setText("Event Player")
        register.findViewById<EditText>(R.id.passwordEditText).setText("pass99")
        register.findViewById<EditText>(R.id.confirmPasswordEditText).setText("pass99")
        click(register.findViewById(R.id.joinButton))
        val registered = event("register")
        assertEquals("Event Player", registered["master4d_full_name"])
        assertEquals("MYR", registered["master4d_currency"])
        assertEquals("60", registered["master4d_country_code"])
        // The phone parameter joins the country code and the entered number with a hyphen, e.g.
        // "60" and 112345678 give "60-112345678".
        assertEquals("60-$mobile", registered["master4d_phone_number"])
        // Waiting for the register screen to finish means the account exists before the deposit is
        // made.
        assertTrue(Session.idleUntil(20_000) { register.isFinishing })

        val screen = DepositSteps.open()
        val form = DepositSteps.fillBankTransfer(screen, 0, Uri.parse("content://media/external/images/media/7"))
        click(form.submitButton)
        // The gateway code is expected as the string "null", not as an absent key.
        assertEquals(mapOf("master4d_currency" to "MYR", "master4d_username" to session.getUserInfo()!!.username, "master4d_bank_id" to "1",
            "master4d_payment_gateway_code" to "null", "master4d_amount" to "30"), event("deposit"))

        // Polls rather than checking once, which gives the SDK up to 20 s to write all three send
        // lines.
        assertTrue(Session.idleUntil(20_000) { listOf("open_app", "register", "deposit").all(::sdkGot) })
    }
}
