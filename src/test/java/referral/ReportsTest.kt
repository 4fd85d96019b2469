/*
 * Checks the Summary and Member report tabs of the referral hub against downlines registered by
 * each test. Both tests register an upline, a member and two downlines under the member's code,
 * open the hub as that member and select tabs by index: 1 for summary, 2 for member report. Rows
 * are read from TextRowAdapter labels, so counts can be checked before anything is laid out. The
 * search test narrows the member report by keyword, then by date ranges chosen in
 * DatePickerDialogs, and opens a member's detail sheet.
 */
package referral

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.affiliate.TextRowAdapter
import app.memberreport.MemberReportDetailSheet
import app.memberreport.MemberReportFragment
import app.memberreport.SummaryReportFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSearchEditText
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** R5, R6: the Summary report and Member report tabs of the referral hub, over the stand-in's downlines. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : ReferralTestBase() {

    /**
     * Empty when the fragment has no view, list or adapter; a non-null adapter of another type
     * would throw at the cast.
     */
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
        val hub = openReferralHub(me.mobile!!)
        val tabs = hub.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // First fragment of class c among the hub's children, or null before the tab creates it.
        fun <T : Fragment> page(c: Class<T>) = hub.childFragmentManager.fragments.filterIsInstance(c).firstOrNull()

        tabs.getTabAt(1)!!.select()
        // The summary loads asynchronously, so the wait is for any row.
        waitFor("summary rows") { page(SummaryReportFragment::class.java)?.let { rows(it).isNotEmpty() } == true }
        val summary = rows(page(SummaryReportFragment::class.java)!!).joinToString()
        // Two downlines were registered, so the total must read 2.
        assertTrue(summary, summary.contains("Total Downlines: 2"))

        tabs.getTabAt(2)!!.select()
        // Exactly two rows, one per downline.
        waitFor("member rows") { page(MemberReportFragment::class.java)?.let { rows(it).size == 2 } == true }
        val members = rows(page(MemberReportFragment::class.java)!!).joinToString()
        assertTrue(members, members.contains(d1) && members.contains(d2))
    }

    @Test
    fun memberReportSearchesByKeywordAndDateRangeAndShowsAMembersDetail() {
        val up = register("Search Upline")
        val me = register("Search Member", up.user!!.refCode)
        val d1 = register("Search One", me.user!!.refCode).user!!.username!!
        val d2 = register("Search Two", me.user!!.refCode).user!!.username!!
        val hub = openReferralHub(me.mobile!!)
        hub.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        fun report() = hub.childFragmentManager.fragments.filterIsInstance<MemberReportFragment>().firstOrNull()
        waitFor("member rows") { report()?.let { rows(it).size == 2 } == true }
        val root = report()!!.requireView()

        // The keyword typed in the search field narrows the list.
        val search = root.findViewById<CustomSearchEditText>(R.id.searchEditText).binding
        // The keyword is typed, then the search icon is tapped to apply it.
        search.searchEditText.setText(d2)
        search.searchImageView.performClick()
        // One row, and it must name d2.
        waitFor("keyword result") { rows(report()!!).let { it.size == 1 && it[0].contains(d2) } }

        // Each date card opens its own picker; the picked day shows as a readable date.
        fun pick(card: Int, label: Int, days: Int) {
            // The latest dialog before the tap, so the new picker can be told apart.
            val before = ShadowDialog.getLatestDialog()
            root.findViewById<View>(card).performClick()
            // The new picker must differ from the earlier one, which stays the latest dialog after
            // it closes.
            waitFor("date picker") { ShadowDialog.getLatestDialog().let { it !== before && it is DatePickerDialog } }
            // days is an offset from today, e.g. -10 is ten days back.
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Expected label text in yyyy-MM-dd with English locale.
            val shown = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.time)
            waitFor("date $shown") { root.findViewById<TextView>(label).text.toString() == shown }
        }
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        // A range in which nobody joined shows the empty view in place of the earlier rows.
        search.searchEditText.setText("")
        // Ten to five days back, before both downlines joined today.
        pick(R.id.fromDateCardView, R.id.fromDateTextView, -10)
        pick(R.id.toDateCardView, R.id.toDateTextView, -5)
        root.findViewById<View>(R.id.searchButton).performClick()
        // The list must be hidden and the empty view shown.
        waitFor("no member in the range") { !list.isShown && root.findViewById<View>(R.id.emptyLayout).isShown }
        // One day back to one day ahead, a range that holds today.
        pick(R.id.fromDateCardView, R.id.fromDateTextView, -1)
        pick(R.id.toDateCardView, R.id.toDateTextView, 1)
        Thread.sleep(300) // the search button takes one tap in 250 ms
        root.findViewById<View>(R.id.searchButton).performClick()
        // Both rows come back and the list is visible again.
        waitFor("both members in the range") { list.isShown && rows(report()!!).let { r -> r.size == 2 && r.any { it.contains(d1) } } }

        // A row opens the member's detail (the list lies below the test screen's fold, so its first row is bound here as the list binds it).
        val member = rows(report()!!)[0].substringBefore("  ")
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as TextRowAdapter<Any?>
        // The holder is created and bound directly, then its row clicked.
        adapter.createViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0) }.itemView.performClick()
        // The detail sheet is a child of the member report fragment.
        waitFor("detail") { report()!!.childFragmentManager.fragments.any { it is MemberReportDetailSheet && it.view != null } }
        val detail = texts(report()!!.childFragmentManager.fragments.first { it is MemberReportDetailSheet }.requireView())
        // Texts must include the member and "Default", and none may be exactly "Label".
        assertTrue(detail.toString(), detail.contains(member) && detail.contains("Default") && "Label" !in detail)
    }
}
