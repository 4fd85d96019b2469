/*
 * Drives the add-commission-plan form and the bonus commission list under Robolectric, checking
 * results both on screen and in backend. Each test registers an upline and a member under its
 * code, so the member always has a referral parent, then opens the hub with openReferralHub, which
 * logs that member in. Every step after a tap sits behind waitFor, which idles the main looper
 * until its condition holds or fails the test after the timeout. List contents are read from the
 * TextRowAdapter's labels, so rows count even before they are laid out.
 */
package referral

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.BetApi
import app.affiliate.TextRowAdapter
import app.memberreport.BonusCommissionDetailFragment
import app.memberreport.BonusCommissionFragment
import app.network2.ApiClient
import app.referral.MyReferralFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.module.affiliate.ui.activity.AddCommissionPlanActivity
import com.evneren.master4d.server.body.PlaceBetTwoParam
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** R4, R11: adding a commission plan from My Referral, and the bonus commission list (date range, reset) with its detail. */
@RunWith(RobolectricTestRunner::class)
class CommissionTest : ReferralTestBase() {

    /**
     * Yields an empty list when root, the recyclerView or its adapter is null, so it can run
     * inside a waitFor before the page exists; a non-null adapter of another type would throw at
     * the cast instead.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rows(root: View?): List<String> {
        val adapter = root?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as TextRowAdapter<Any?>? ?: return emptyList()
        return adapter.items.map { adapter.label(it) }
    }

    /** Waits 0.6 s so that a throttled button takes the next tap. */
    private fun tap(view: View) { Thread.sleep(600); view.performClick() }

    @Test
    fun addPlanOpensTheFormWhichChecksBothRatesAndSavesThePlan() {
        val up = register("Plan Upline")
        val me = register("Plan Member", up.user!!.refCode)
        val hub = openReferralHub(me.mobile!!)
        waitFor("my referral page") { hub.childFragmentManager.fragments.any { it is MyReferralFragment && it.view != null } }
        val mine = hub.childFragmentManager.fragments.first { it is MyReferralFragment }.requireView()
        // A link containing "/r/" shows the page has its data before the add-plan image is tapped.
        waitFor("plan cover") { mine.findViewById<TextView>(R.id.referralLinkTextView).text.contains("/r/") }
        tap(mine.findViewById(R.id.addPlanImage))
        // Robolectric records the started intent but does not launch the activity, so the test
        // reads the intent from the application shadow and builds AddCommissionPlanActivity itself
        // with setup().
        waitFor("add plan screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AddCommissionPlanActivity::class.java.name, intent.component!!.className)
        val form = Robolectric.buildActivity(AddCommissionPlanActivity::class.java, intent).setup().get()
        val root = form.window.decorView
        // One rate row per game; the range checks below are made against these rates, e.g. 4D's 5.
        waitFor("game rates") { rows(root) == listOf("4D", "Grand Dragon") }
        form.findViewById<CustomSpinnerEditText>(R.id.planNameEditText).editText!!.setText("Gold")
        val slider = form.findViewById<Slider>(R.id.commissionRatioSlider)

        // Own rate 8 of 4D's 5: both my rate and my friend's (-3) are out of range, and nothing is sent.
        slider.value = 8f
        tap(form.findViewById(R.id.saveButton))
        // Both toasts must appear: one for my own rate, one for the friend's share, which comes
        // out negative (5 - 8 = -3).
        waitFor("range messages") {
            ShadowToast.showedToast(form.getString(R.string.validation_invalid_mine_comm_range)) &&
                ShadowToast.showedToast(form.getString(R.string.validation_invalid_friend_comm_range))
        }
        // The refused save must also leave backend without the plan, not just show toasts.
        assertFalse(backend.plansOf(me.mobile!!).contains("Gold"))

        // Own rate 3: I keep 3%, my friend gets 2%; the plan is saved and the form closes.
        slider.value = 3f
        // Moving the slider updates both labels, each shown with one decimal: mine 3.0, the
        // friend's 5 - 3 = 2.0.
        waitFor("3% mine, 2% my friend's") {
            form.findViewById<TextView>(R.id.mineCommissionTextView).text.toString() == "3.0%" &&
                form.findViewById<TextView>(R.id.friendCommissionTextView).text.toString() == "2.0%"
        }
        tap(form.findViewById(R.id.saveButton))
        // The plan is checked in backend first, then the form must be finishing.
        waitFor("plan saved on the stand-in") { backend.plansOf(me.mobile!!).contains("Gold") }
        waitFor("form closes") { form.isFinishing }
    }

    @Test
    fun bonusCommissionListsMyMembersBetsAndOpensTheDetail() {
        val up = register("Bonus Upline")
        val me = register("Bonus Member", up.user!!.refCode)
        val friend = register("Bonus Friend", me.user!!.refCode)
        // My member bets 2 on 1234 (Big 1, Small 1) in the next draw of the first pool.
        backend.setBalance(friend.mobile!!, 50.0)
        // The friend is logged in first, so the bet below goes out while the friend's session is
        // the saved one.
        login(friend.mobile!!)
        // blockingFirst waits on this thread for the reply, so the bet exists before my hub is
        // opened.
        ApiClient.createApiService(BetApi::class.java, "t", 60L).placeBetTwo(PlaceBetTwoParam("D\n#\n1234#1#1", 1, false)).blockingFirst()

        // openReferralHub logs me in again, replacing the friend's saved session.
        val hub = openReferralHub(me.mobile!!)
        // Index 4 is Bonus Commission in the hub's tab order.
        hub.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        fun page(): Fragment? = hub.childFragmentManager.fragments.firstOrNull { it is BonusCommissionFragment && it.view != null }
        // Allowed 20 s instead of the 10 s default; exactly one row is expected, from the friend's
        // single bet.
        waitFor("bonus commission row", 20_000) { rows(page()?.view).size == 1 }
        val row = rows(page()!!.view).single()
        // The row is the assertion message, so a failure prints what was shown.
        assertTrue(row, row.contains(friend.user!!.username!!) && row.contains("approved"))

        // A range ten days back holds no bet: the list is hidden; reset brings the row back.
        val dates = page()!!.requireView()
        // Both ends of the range get the same day, ten days before today.
        val back = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -10) }
        for (card in listOf(R.id.fromDateCardView, R.id.toDateCardView)) {
            dates.findViewById<View>(card).performClick()
            // Requiring isShowing keeps the dismissed picker of the previous card from being taken
            // as the new one.
            waitFor("date picker") { ShadowDialog.getLatestDialog() is DatePickerDialog && ShadowDialog.getLatestDialog().isShowing }
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // Calendar.MONTH is zero-based, as updateDate expects, so it is passed unchanged.
            picker.updateDate(back.get(java.util.Calendar.YEAR), back.get(java.util.Calendar.MONTH), back.get(java.util.Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(back.time)
        // The to-date text is set by the second pick, so waiting on it covers both cards.
        waitFor("picked range") { dates.findViewById<TextView>(R.id.toDateTextView).text.toString() == day }
        assertEquals(day, dates.findViewById<TextView>(R.id.fromDateTextView).text.toString())
        dates.findViewById<View>(R.id.searchButton).performClick()
        val list = page()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // An empty result hides the list with GONE.
        waitFor("no commission in that range") { list.visibility == View.GONE }
        // tap sleeps 600 ms first, so the throttled reset button accepts the click.
        tap(dates.findViewById(R.id.resetButton))
        waitFor("row again after reset") { list.visibility == View.VISIBLE && rows(page()?.view).size == 1 }

        // The row must be laid out before its view holder can be clicked.
        waitFor("row laid out") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The detail opens in the bonus page's own child fragment manager, not the hub's.
        waitFor("detail") { page()!!.childFragmentManager.fragments.any { it is BonusCommissionDetailFragment && it.view != null } }
        val detail = page()!!.childFragmentManager.fragments.first { it is BonusCommissionDetailFragment }.requireView()
        assertTrue(detail.findViewById<TextView>(R.id.transactionTextView).text.contains(friend.user!!.username!!))
        assertEquals("approved", detail.findViewById<TextView>(R.id.statusTextView).text.toString())
        // The amount is compared as text with two decimals.
        assertEquals("0.10", detail.findViewById<TextView>(R.id.amountTextView).text.toString())
    }
}
