/*
 * Exercises the referral user list, its paging, and the add-member form from the member report,
 * each reached through the tabbed referral hub. Each test registers its own upline, member and
 * downlines, opens the hub as that member, and picks a page by tab index through page. Dialogs
 * opened from a page are found with shown among that page's child fragments, and activities
 * started by taps are read from the application shadow and built by hand. Results are checked
 * twice: the screen changes, and backend holds the renamed name, new group or new downline. tap
 * waits 600 ms before each click so throttled buttons take it.
 */
package referral

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.affiliate.TextRowAdapter
import app.memberreport.AffiliateGroupDialogFragment
import app.memberreport.MemberReportFragment
import app.memberreport.MyReferralFragment
import app.memberreport.ReferralUserDetailFragment
import app.memberreport.RenameUsernameFragment
import app.referral.ReferralFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.common.view.CustomSearchEditText
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.common.view.CustomTextView
import com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.TransferActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** R7-R10: my referral users (list, search, detail, transfer, rename, change group) and adding a member, from the referral hub. */
@RunWith(RobolectricTestRunner::class)
class ReferralUsersTest : ReferralTestBase() {

    /**
     * Callers pass only 3 (the user list) or 2 (the member report); any other index would still
     * wait for a MemberReportFragment.
     */
    private fun page(hub: ReferralFragment, tab: Int): Fragment {
        hub.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        val type = if (tab == 3) MyReferralFragment::class.java else MemberReportFragment::class.java
        // Waits until the fragment both exists and has a view, then returns it.
        waitFor("tab $tab") { hub.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return hub.childFragmentManager.fragments.first { type.isInstance(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows(f: Fragment): List<String> {
        // Empty when the fragment has no view, list or adapter yet; a non-null adapter of another
        // type would throw at the cast.
        val adapter = f.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as TextRowAdapter<Any?>? ?: return emptyList()
        return adapter.items.map { adapter.label(it) }
    }

    /**
     * A RecyclerView creates view holders only for laid-out rows, so the wait ensures the row at
     * position can be clicked.
     */
    private fun tapRow(f: Fragment, position: Int) {
        val list = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * First dialog of type T that is added and has a view; returns null once it is dismissed,
     * which the closing checks rely on.
     */
    private inline fun <reified T : DialogFragment> shown(f: Fragment): T? =
        f.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

    /**
     * Form fields are CustomSpinnerEditText views; their editText and error are used below.
     */
    private fun field(root: View, id: Int) = root.findViewById<CustomSpinnerEditText>(id)

    /** Waits 0.6 s so that a throttled button takes the next tap. */
    private fun tap(view: View) { Thread.sleep(600); view.performClick() }

    @Test
    fun myReferralUsersSearchDetailTransferRenameAndChangeGroup() {
        val up = register("Users Upline")
        val me = register("Users Member", up.user!!.refCode)
        // Two friends under my code give the list two rows.
        val d1 = register("First Friend", me.user!!.refCode).user!!
        val d2 = register("Second Friend", me.user!!.refCode).user!!
        backend.moveToNewPlan(d1.mobile!!, "Gold plan") // a second plan of mine, d1 in it
        val hub = openReferralHub(me.mobile!!)

        // R8: the list shows both members; search narrows it to one.
        val users = page(hub, 3)
        // Compared as sets, since the row order is not checked.
        waitFor("both members listed") { rows(users).toSet() == setOf(d1.username, d2.username) }
        // Setting the inner EditText's text is enough to filter here; no search button is clicked.
        users.requireView().findViewById<CustomSearchEditText>(R.id.searchEditText).binding.searchEditText.setText(d2.username)
        waitFor("search result") { rows(users) == listOf(d2.username) }
        users.requireView().findViewById<CustomSearchEditText>(R.id.searchEditText).binding.searchEditText.setText("")
        // Clearing the text brings back both rows.
        waitFor("full list again") { rows(users).size == 2 }

        // R8: a row opens the member's detail; transfer opens the transfer screen for that member.
        val position = rows(users).indexOf(d1.username)
        // The position is looked up by name, since d1's row is not always first.
        tapRow(users, position)
        waitFor("detail") { shown<ReferralUserDetailFragment>(users) != null }
        // var, because the detail is looked up again after the rename.
        var detail = shown<ReferralUserDetailFragment>(users)!!.requireView()
        // The detail's username loads asynchronously, so it is awaited.
        waitFor("detail username") { detail.findViewById<CustomTextView>(R.id.usernameTextView).text.toString() == d1.username }
        // Transfer starts TransferActivity, recorded on the application shadow.
        tap(detail.findViewById(R.id.transferButton))
        waitFor("transfer screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val transfer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, transfer.component!!.className)
        // The member's username is passed in the STRING extra.
        assertEquals(d1.username, transfer.getStringExtra(TransferActivity.STRING))

        // R9: rename opens the custom-name dialog; an empty name is refused, a good one reaches the stand-in.
        tap(detail.findViewById(R.id.renameButton))
        // The rename dialog opens as a child of the user list page.
        waitFor("rename dialog") { shown<RenameUsernameFragment>(users) != null }
        val rename = shown<RenameUsernameFragment>(users)!!
        val name = field(rename.requireView(), R.id.usernameEditText)
        // Confirm with an empty name.
        tap(rename.requireView().findViewById(R.id.confirmButton))
        // The field must show the required-name error.
        waitFor("empty name refused") { name.error?.toString() == rename.getString(R.string.username_is_required) }
        // A refused name keeps the dialog open.
        assertTrue(rename.isAdded)
        name.editText!!.setText("Friend_One")
        tap(rename.requireView().findViewById(R.id.confirmButton))
        // The valid name must reach backend, then the dialog closes.
        waitFor("renamed on the stand-in") { backend.customNameOf(d1.mobile!!) == "Friend_One" }
        waitFor("rename dialog closes") { !rename.isAdded }

        // R10: change group shows the member and its plan; a new group is required, then picked and saved.
        tapRow(users, position)
        // The row is tapped again and a fresh detail is looked up, not the earlier view.
        waitFor("detail again") { shown<ReferralUserDetailFragment>(users) != null }
        detail = shown<ReferralUserDetailFragment>(users)!!.requireView()
        tap(detail.findViewById(R.id.changeAffiliateGroupButton))
        waitFor("change group dialog") { shown<AffiliateGroupDialogFragment>(users) != null }
        val change = shown<AffiliateGroupDialogFragment>(users)!!.requireView()
        waitFor("member and plan") {
            // The current group must be "Gold plan", the plan d1 was moved to above.
            change.findViewById<EditText>(R.id.usernameEditText).text.toString() == d1.username &&
                change.findViewById<EditText>(R.id.currentAffiliateGroupEditText).text.toString() == "Gold plan"
        }
        // Confirm without a new group.
        tap(change.findViewById(R.id.confirmButton))
        // The new-group field must show the required error.
        waitFor("group required") { change.findViewById<EditText>(R.id.newAffiliateGroupEditText).error?.toString() == change.context.getString(R.string.affiliate_group_is_required) }
        // Tapping the new-group field starts SpinnerPickerActivity.
        tap(change.findViewById(R.id.newAffiliateGroupEditText))
        waitFor("group picker") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // Built by hand from the recorded intent.
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val choices = picker.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("group choices") { texts(choices).contains("Default") }
        // Finds the child view whose texts include "Default".
        val default = (0 until choices.childCount).map { choices.getChildAt(it) }.first { texts(it).contains("Default") }
        tap(default)
        // The pick comes back into the dialog's new-group field.
        waitFor("picked group") { change.findViewById<EditText>(R.id.newAffiliateGroupEditText).text.toString() == "Default" }
        tap(change.findViewById(R.id.confirmButton))
        // Saving must set d1's group in backend to "Default", then the dialog goes away.
        waitFor("group changed on the stand-in") { backend.groupNameOf(d1.mobile!!) == "Default" }
        waitFor("change group dialog closes") { shown<AffiliateGroupDialogFragment>(users) == null }
    }

    @Test
    fun myReferralUsersLoadTheNextPageAtTheEndOfTheList() {
        val up = register("Paging Upline")
        val me = register("Paging Member", up.user!!.refCode)
        // 21 members, one more than the 20 rows the first page is waited for.
        val members = (1..21).map { register("Member $it", me.user!!.refCode).user!!.username }
        val users = page(openReferralHub(me.mobile!!), 3)
        // At least 20 rows must be loaded before scrolling.
        waitFor("first page") { rows(users).size >= 20 }
        val list = users.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolling to position 19, the twentieth row, reaches the end of the first page and
        // should load the next.
        list.scrollToPosition(19)
        // 20 s allowed for the second page; the total must be exactly 21.
        waitFor("second page added", 20_000) { rows(users).size == 21 }
        // Every registered member appears once, in any order.
        assertEquals(members.toSet(), rows(users).toSet())
    }

    @Test
    fun memberReportAddsANewMember() {
        val up = register("Adder Upline")
        val me = register("Adder Member", up.user!!.refCode)
        val hub = openReferralHub(me.mobile!!)
        // Index 2 is the member report tab.
        val report = page(hub, 2)
        // Add member starts AddNewMemberActivity.
        tap(report.requireView().findViewById(R.id.addMemberLayout))
        waitFor("add member screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val add = Robolectric.buildActivity(AddNewMemberActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val save = add.findViewById<View>(R.id.saveButton)

        // The mobile is required.
        field(add.window.decorView, R.id.nameEditText).editText!!.setText("New Friend")
        field(add.window.decorView, R.id.passwordEditText).editText!!.setText("secret") // six characters, as FormatUtils.isSixLength asks
        tap(save)
        // Saving without a mobile must set the required error on the mobile field.
        waitFor("mobile required") { field(add.window.decorView, R.id.mobileEditText).error?.toString() == add.getString(R.string.mobile_is_required) }

        // With a mobile and a group picked, the member joins my downline on the stand-in.
        val mobile = "601" + (80000000 + SEQ.incrementAndGet() + (System.nanoTime() % 1000000).toInt() * 10)
        // A fresh mobile from the shared counter and the clock, e.g. counter 5 and nanoTime %
        // 1000000 = 123456 give 80000000 + 5 + 1234560 = 81234565, so "60181234565".
        field(add.window.decorView, R.id.mobileEditText).editText!!.setText(mobile)
        // Tapping the group field's EditText opens SpinnerPickerActivity.
        tap(field(add.window.decorView, R.id.affiliateGroupEditText).editText!!)
        waitFor("group picker") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val choices = picker.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("group choices") { choices.childCount > 0 }
        // The first choice is taken; the next wait expects it to be "Default".
        tap(choices.getChildAt(0))
        waitFor("picked group") { field(add.window.decorView, R.id.affiliateGroupEditText).editText!!.text.toString() == "Default" }
        tap(save)
        // The new mobile must appear among my downlines in backend.
        waitFor("member added on the stand-in") { backend.downlinesOf(me.mobile!!).contains(mobile) }
        waitFor("form closes") { add.isFinishing }
        // After saving, the next started activity is MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
