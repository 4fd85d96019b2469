package home

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.announcement.AnnouncementDialogFragment
import app.announcement.BottomDialogWebViewFragment
import app.announcement.HomeFragment
import app.announcement.PartnershipFragment
import app.announcement.SpribeOptionDialog
import app.login.LoginFragment
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs H2, H6–H11: the Home tab of MainActivity, its cards, its event grid and the pop-ups it opens. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : HomeTest() {
    private fun startHome(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = waitFor("the Home tab with its events") {
            activity.fragment<HomeFragment>()?.takeIf { it.view?.findViewById<RecyclerView>(R.id.homeEventRecyclerView)?.childCount == 3 }
        }
        return activity to home
    }

    private fun HomeFragment.click(id: Int) { requireView().findViewById<View>(id).performClick(); idle() }

    /** The started activity of the app (any context), with its URL extra. */
    private fun started(): Intent = waitFor("a started activity") { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }

    @Test
    fun eventItemsOpenTheOptionDialogAndThePartnerships() {
        login()
        val (activity, home) = startHome()
        val grid = home.requireView().findViewById<RecyclerView>(R.id.homeEventRecyclerView)
        // H9: a game with a demo offers play or demo; play opens its page.
        grid.getChildAt(0).performClick()
        val options = waitFor("option dialog") { activity.fragment<SpribeOptionDialog>() }
        options.requireView().findViewById<View>(R.id.playButton).performClick(); idle()
        assertEquals(backend.baseUrl() + "pages/lucky-spin", started().getStringExtra("URL"))
        grid.getChildAt(0).performClick()
        waitFor("option dialog again") { activity.fragment<SpribeOptionDialog>()?.takeIf { it !== options } }!!
            .requireView().findViewById<View>(R.id.demoButton).performClick(); idle()
        assertEquals(backend.baseUrl() + "pages/lucky-spin-demo", started().getStringExtra("URL"))
        // H11: the partnership item loads partnership-data into its dialog; a partner opens its link.
        grid.getChildAt(2).performClick()
        val partners = waitFor("partnerships") { activity.fragment<PartnershipFragment>()?.takeIf { texts(it.requireView()).isNotEmpty() } }
        assertEquals(listOf("Magnum", "Sports Toto"), texts(partners.requireView()))
        val list = partners.requireView().findViewById<RecyclerView>(R.id.partnershipRecyclerView)
        list.getChildAt(1).findViewById<View>(R.id.partnershipButton).performClick(); idle()
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(backend.baseUrl() + "pages/partner-toto", it.dataString) }
    }

    @Test
    fun withoutLoginOrUrlTheCardsSendToLoginOrSayComingSoon() {
        backend.setOtherUrl("result_url", null)
        try {
            val (activity, home) = startHome()
            home.click(R.id.resultCardView)
            assertEquals("Coming soon", ShadowToast.getTextOfLatestToast())
            // H7 needs a login: the check-in card leads to the login tab.
            home.click(R.id.dailyCheckinCardView)
            waitFor("login tab") { activity.fragment<LoginFragment>() }
        } finally {
            backend.setOtherUrl("result_url", "lottery-result")
        }
    }
}
