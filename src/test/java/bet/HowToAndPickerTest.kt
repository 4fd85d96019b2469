/*
 * Tests the three how-to-bet walkthroughs and the list picker that Bet 1 opens for its date. The
 * walkthrough test finds each screen's pager and skip label by walking its view tree, since it
 * looks them up by type and text. It then jumps to the last page, expects the label to read Done,
 * and expects a click on it to close the screen. The picker test opens the picker from Bet 1's
 * date field, builds it from that queued intent and picks its second row. It then waits for Bet
 * 1's date text to change to that row's text.
 */
package bet

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.start.AppTest
import bet.BetSupport.idle
import bet.BetSupport.login
import bet.BetSupport.openBetOne
import bet.BetSupport.started
import com.evneren.master4d.R
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.master4d.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.master4d.module.bet.ui.activity.HowToBetTwoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** B7, B8, B9: the three how-to-bet walkthroughs; B10: the list picker hands its choice back to Bet 1. */
@RunWith(RobolectricTestRunner::class)
class HowToAndPickerTest : AppTest() {

    /**
     * Returns the view and all of its descendants, depth first with each parent before its
     * children. A view that is not a ViewGroup gives just itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun howToBetWalkthroughsEndWithDoneAndClose() {
        for (screen in listOf(HowToBetActivity::class.java, HowToBetTwoActivity::class.java, HowToBetThreeActivity::class.java)) {
            val activity: Activity = Robolectric.buildActivity(screen).setup().get()
            val pager = views(activity.window.decorView).filterIsInstance<ViewPager2>().single()
            // single() fails the test if no TextView, or more than one, shows the skip text.
            val skip = views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == activity.getString(R.string.skip) }
            assertTrue(screen.simpleName, pager.adapter!!.itemCount > 1)
            // Jumping straight to the last page is enough for the label to change to Done, without
            // paging through each page.
            pager.currentItem = pager.adapter!!.itemCount - 1
            idle()
            assertEquals(screen.simpleName, activity.getString(R.string.done), skip.text.toString())
            skip.performClick(); idle()
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }

    @Test
    fun datePickerHandsTheChoiceBackToBetOne() {
        login()
        val bet = openBetOne()
        val date = bet.findViewById<TextView>(R.id.betDateLayout)!!
        date.performClick(); idle()
        // Tapping the date queued the picker's intent, and the picker activity is built from
        // exactly that intent.
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, started(bet)!!).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        val second = BetSupport.texts(list.getChildAt(1)).single()
        // Choosing a row whose text differs from the current date means the later wait can only
        // pass if the choice was handed back.
        assertTrue(second != date.text.toString())
        Thread.sleep(600)
        list.getChildAt(1).performClick()
        // The choice reaches Bet 1 through the looper, so the test polls until the date text
        // changes, then checks that the picker has closed.
        BetSupport.waitFor("the picked date") { date.text.toString() == second }
        assertTrue(picker.isFinishing)
    }
}
