/*
 * Opens MainActivity's Referral tab as members in different affiliate setups and checks which
 * screen each reaches: the tabbed referral hub, the group selection dialog for a member registered
 * without a referrer, or TurnoverAffiliateActivity after a move to another plan. Each test
 * registers its own users and goes through openReferralTab, which taps the referral entry only
 * after home has stored a group type. Fragments are looked up with find, one level into child
 * fragment managers, and activities started by taps are built by hand from the recorded intent.
 */
package referral

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.affiliate.TextRowAdapter
import app.memberreport.MyReferralFragment as MyReferralUserFragment
import app.referral.AffiliateSelectionDialog
import app.referral.MyReferralFragment
import app.referral.ReferralFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.affiliate.view.activity.TurnoverAffiliateActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** R1, R2, R3, R12: the Referral tab of MainActivity as each kind of affiliate group reaches it. */
@RunWith(RobolectricTestRunner::class)
class ReferralHubTest : ReferralTestBase() {

    /** Logs in [mobile], opens MainActivity and taps the Referral tab once home has told the group type. */
    private fun openReferralTab(mobile: String): MainActivity {
        // Login saves the session before MainActivity is built, so the activity starts as this
        // member.
        login(mobile)
        skipAnnouncementToday()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The group type is read with "" as default and stripped of surrounding double quotes, so
        // an empty value or "null" counts as not yet known. Any group type passes here, unlike
        // openReferralHub, which waits for one containing "rebate"; the dialog and turnover cases
        // need that.
        waitFor("home data") { (session.preferences.get("", "AFFILIATE_GROUP_TYPE") as String).trim('"') !in setOf("", "null") }
        main.findViewById<android.view.View>(R.id.referralLayout).performClick()
        return main
    }

    /**
     * Searches the activity's fragments and their direct children, returning the first of type T
     * or null.
     */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    @Test
    fun rebateShareMemberSeesTheHubAndCopiesAndSharesTheLink() {
        val up = register("Hub Upline")
        val me = register("Hub Member", up.user!!.refCode)
        val main = openReferralTab(me.mobile!!)
        waitFor("referral hub") { main.find<ReferralFragment>()?.view != null }
        val tabs = main.find<ReferralFragment>()!!.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // Tab titles and their order; the other tests select tabs by index in this order.
        assertEquals(listOf("My Referral", "Summary Report", "Member Report", "My Referral User", "Bonus Commission"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // R2: the first page shows my referral link from the stand-in, copies and shares it.
        waitFor("referral link") { main.find<MyReferralFragment>()?.view?.findViewById<TextView>(R.id.referralLinkTextView)?.text?.contains("/r/R") == true }
        val page = main.find<MyReferralFragment>()!!.requireView()
        val link = page.findViewById<TextView>(R.id.referralLinkTextView).text.toString()
        // The shown link must carry the member's own referral code.
        assertTrue(link, link.contains("/r/" + me.user!!.refCode))
        page.findViewById<android.view.View>(R.id.copyButton).performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item must equal the shown link exactly.
        waitFor("copied link") { clip.primaryClip?.getItemAt(0)?.text?.toString() == link }
        page.findViewById<android.view.View>(R.id.shareImageView).performClick()
        // The share tap starts a chooser, recorded on main's shadow.
        waitFor("share sheet") { shadowOf(main).peekNextStartedActivity() != null }
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The link is carried as EXTRA_TEXT of the intent wrapped in the chooser.
        assertEquals(link, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun memberWithoutAGroupPicksOneInTheSelectionDialog() {
        // Registered with no referral code, so this member has no upline.
        val me = register("Top Member")
        val main = openReferralTab(me.mobile!!)
        waitFor("affiliate selection") { main.find<AffiliateSelectionDialog>()?.view != null }
        val dialog = main.find<AffiliateSelectionDialog>()!!
        val list = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.affiliateGroupRecyclerView)
        val confirm = dialog.requireView().findViewById<android.view.View>(R.id.confirmButton)
        waitFor("group list") { list.findViewHolderForAdapterPosition(0) != null }
        // The first group row is "Default".
        assertEquals("Default", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        // Confirm stays disabled until a group row is picked.
        assertTrue(!confirm.isEnabled)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("confirm enabled") { confirm.isEnabled }
        confirm.performClick()
        // Confirm sends the update; the dialog must then be removed.
        waitFor("dialog closes after update-member-aff-group") { !dialog.isAdded }
    }

    @Test
    fun turnoverMemberGetsTheTurnoverHub() {
        val up = register("Turnover Upline")
        val me = register("Turnover Member", up.user!!.refCode)
        // Moving the member to another plan before opening the tab leads to the turnover screen.
        backend.moveToNewPlan(me.mobile!!, "Turnover plan")
        val main = openReferralTab(me.mobile!!)
        waitFor("turnover hub") { shadowOf(main).peekNextStartedActivity() != null }
        // The started intent is used to build TurnoverAffiliateActivity by hand.
        val hub = Robolectric.buildActivity(TurnoverAffiliateActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor("turnover link") { texts(hub).any { it.contains("/r/" + me.user!!.refCode) } }
    }

    @Test
    fun pickingAPlanOnMyReferralMakesItTheLinksPlan() {
        val up = register("Plan Upline")
        val me = register("Plan Member", up.user!!.refCode)
        backend.moveToNewPlan(register("Plan Friend", me.user!!.refCode).mobile!!, "Gold plan") // my second plan, at 3%
        val main = openReferralTab(me.mobile!!)
        fun page() = main.find<MyReferralFragment>()?.view
        // The plan field starts at "Default" before any pick.
        waitFor("default plan") { page()?.findViewById<EditText>(R.id.planEdiText)?.text?.toString() == "Default" }
        val link = page()!!.findViewById<TextView>(R.id.referralLinkTextView)
        val defaultLink = link.text.toString()
        // Tapping the plan field starts SpinnerPickerActivity.
        page()!!.findViewById<android.view.View>(R.id.planEdiText).performClick()
        waitFor("plan picker") { shadowOf(main).peekNextStartedActivity() != null }
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val choices = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // Choices come in asynchronously, so the test waits until "Gold plan" is among the texts.
        waitFor("plan choices") { texts(choices).contains("Gold plan") }
        (0 until choices.childCount).map { choices.getChildAt(it) }.first { texts(it).contains("Gold plan") }.performClick()
        waitFor("picked plan") { page()!!.findViewById<EditText>(R.id.planEdiText).text.toString() == "Gold plan" }
        // Picking the plan must change the link and add a "?group=" query after the referral code.
        assertTrue(link.text.toString(), link.text.toString() != defaultLink && link.text.contains("/r/" + me.user!!.refCode + "?group="))
        @Suppress("UNCHECKED_CAST")
        val rates = page()!!.findViewById<RecyclerView>(R.id.recyclerView).adapter as TextRowAdapter<Any?>
        // Rate labels join game and rate with two spaces; both games show 3% for this plan.
        assertEquals(listOf("4D  3%", "Grand Dragon  3%"), rates.items.map { rates.label(it) })
    }
}
