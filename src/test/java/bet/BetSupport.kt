package bet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.module.bet.ui.activity.HowToBetActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import api.AccountApi
import app.helpers.SessionManager
import app.network2.ApiClient
import com.evneren.master4d.server.body.LoginParams
import com.evneren.master4d.server.body.RegisterParams
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the bet tests: wait for the app, log in as the login screen does, read the screen. */
object BetSupport {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (network replies come on io threads); fails after 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    val session: SessionManager get() = KoinJavaComponent.get(SessionManager::class.java)

    /** Logs in with the login screen's call (AccountApi.login) and keeps the user as its success handler does. */
    fun login(mobile: String = "60123456789", password: String = "secret1") {
        waitFor("remote config") { ApiClient.baseUrl.value!!.startsWith("http://127.0.0.1") }
        val params = LoginParams().apply { this.mobile = mobile; this.password = password }
        val reply = ApiClient.createApiService(AccountApi::class.java, "test-login", 60L).login(params).blockingFirst()
        session.saveUserInfo(reply.data)
    }

    private var users = 0

    /** A new user of this test: registered with the register screen's call (AccountApi.register), given [balance] on the
     *  stand-in, then logged in; returns its mobile. */
    fun newUser(balance: Double = 100.0): String {
        waitFor("remote config") { ApiClient.baseUrl.value!!.startsWith("http://127.0.0.1") }
        val mobile = "6019" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0') + (users++ % 10)
        val params = RegisterParams(fullName = "Bet Tester", password = "secret1", confirmPassword = "secret1", phoneNumber = mobile)
        val reply = ApiClient.createApiService(AccountApi::class.java, "test-register", 60L).register(params).blockingFirst()
        session.saveUserInfo(reply.data)
        app.start.TestBackend.stub.setBalance(mobile, balance)
        login(mobile)
        return mobile
    }

    /** What the screen last told the user: the latest toast, or the texts of the latest dialog. */
    fun told(): String = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { BetSupport.texts(it.window!!.decorView).joinToString(" ") }
        ?: ShadowToast.getTextOfLatestToast().orEmpty()

    fun BetOneActivity.tap(vararg ids: Int) = ids.forEach { findViewById<View>(it)!!.performClick(); idle(); Thread.sleep(510) }
    fun BetOneActivity.item(list: Int, position: Int) { findViewById<RecyclerView>(list)!!.getChildAt(position).performClick(); idle() }

    fun openBetOne(): BetOneActivity = Robolectric.buildActivity(BetOneActivity::class.java).setup().get().also { bet ->
        waitFor("pools") { (bet.findViewById<RecyclerView>(R.id.poolRecyclerView)!!.adapter?.itemCount ?: 0) > 0 }
    }

    /** Bet 1 as a user fills it: first pool, 4D, number 1234, Big 10, add the round, Bet. Returns the confirmation intent. */
    fun betOneTicket(): Intent {
        val bet = openBetOne()
        bet.item(R.id.poolRecyclerView, 0)
        bet.item(R.id.numberTypeRecyclerView, 0)
        bet.tap(R.id.numberSetCardView, R.id.keypad1, R.id.keypad2, R.id.keypad3, R.id.keypad4)
        bet.tap(R.id.bigAmountTextView, R.id.keypad1, R.id.keypad0, R.id.keypadAdd, R.id.betButton)
        var intent: Intent? = null
        // The first visit also opens How to bet (B7); the ticket is the confirmation screen.
        waitFor("confirmation") { started(bet)?.takeIf { it.component?.className != HowToBetActivity::class.java.name }?.also { intent = it } != null }
        while (started(bet) != null) Unit
        return intent!!
    }

    /** Places [betOneTicket] on the confirmation screen; returns the receipt intent (OrderDetailActivity). */
    fun placeBetOne(): Intent {
        val confirm = Robolectric.buildActivity(BetOneConfirmationActivity::class.java, betOneTicket()).setup().get()
        confirm.findViewById<View>(R.id.actionButton)!!.performClick()
        var intent: Intent? = null
        waitFor("receipt") { started(confirm)?.also { intent = it } != null }
        return intent!!
    }

    fun texts(view: View): List<String> = app.start.Screens.texts(view)

    fun screen(activity: Activity) = texts(activity.window.decorView)

    /** The next screen the app asked to start (taken off the queue). */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
