package referral

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.affiliate.TextRowAdapter
import app.memberreport.MemberReportFragment
import app.memberreport.SummaryReportFragment
import app.referral.ReferralFragment
import com.evneren.master4d.R
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** R5, R6: the Summary report and Member report tabs of the referral hub, over the stand-in's downlines. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : ReferralTestBase() {

    @Suppress("UNCHECKED_CAST")
    private fun rows(f: Fragment): List<String> {
        val adapter = f.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as TextRowAdapter<Any?>? ?: return emptyList()
        return adapter.items.map { adapter.label(it) }
    }

    @Test
    fun summaryAndMemberReportShowMyDownlines() {
        val up = register("Rep Upline")
        val me = register("Rep Member", up.user!!.refCode)
        val d1 = register("Down One", me.user!!.refCode).user!!.username!!
        val d2 = register("Down Two", me.user!!.refCode).user!!.username!!
        login(me.mobile!!)
        skipAnnouncementToday()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("home data") { (session.preferences.get("", "AFFILIATE_GROUP_TYPE") as String).contains("rebate") }
        main.findViewById<android.view.View>(R.id.referralLayout).performClick()
        waitFor("hub") { main.supportFragmentManager.fragments.any { it is ReferralFragment && it.view != null } }
        val hub = main.supportFragmentManager.fragments.filterIsInstance<ReferralFragment>().first()
        val tabs = hub.requireView().findViewById<TabLayout>(R.id.tabLayout)
        fun <T : Fragment> page(c: Class<T>) = hub.childFragmentManager.fragments.filterIsInstance(c).firstOrNull()

        tabs.getTabAt(1)!!.select()
        waitFor("summary rows") { page(SummaryReportFragment::class.java)?.let { rows(it).isNotEmpty() } == true }
        val summary = rows(page(SummaryReportFragment::class.java)!!).joinToString()
        assertTrue(summary, summary.contains("Total Downlines") && summary.contains("value=2"))

        tabs.getTabAt(2)!!.select()
        waitFor("member rows") { page(MemberReportFragment::class.java)?.let { rows(it).size == 2 } == true }
        val members = rows(page(MemberReportFragment::class.java)!!).joinToString()
        assertTrue(members, members.contains(d1) && members.contains(d2))
    }
}
