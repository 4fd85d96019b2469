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
    fun homeShowsItsDataAndTheCardsOpenTheirScreens() {
        login()
        var (activity, home) = startHome()
        // The banner is read from the cms-data that MainActivity saves as it starts; a Home tab made before that
        // shows it once the user comes back to Home (Live chat, then Home).
        waitFor("cms-data saved") { session.getCmsData() }
        activity.findViewById<View>(R.id.liveChatLayout).performClick(); idle()
        activity.findViewById<View>(R.id.homeLayout).performClick()
        home = waitFor("the Home tab again") { activity.fragment<HomeFragment>()?.takeIf { it !== home && it.view?.findViewById<RecyclerView>(R.id.homeEventRecyclerView)?.childCount == 3 } }
        // H2: the scrolling message (cms-data), the ticking live time, three event products (drawer-nav-data).
        val root = home.requireView()
        assertEquals("Welcome to Master4D!   |   Special draw on Tuesday", texts(root.findViewById(R.id.scrollingMessageTextView)).single())
        waitFor("live time") { texts(root.findViewById(R.id.liveTimeTextView)).singleOrNull()?.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) }
        // H7 and H10: once a day the daily check-in sheet and the announcements (GET home) pop up by themselves.
        val sheet = waitFor("daily check-in") { activity.fragment<BottomDialogWebViewFragment>() }
        assertEquals(backend.baseUrl() + "pages/daily-checkin", shadowOf(sheet.requireView().findViewById<WebView>(R.id.webViewGame)).lastLoadedUrl)
        val notices = waitFor("announcements") { activity.fragment<AnnouncementDialogFragment>() }
        val tabs = notices.requireView().findViewById<RecyclerView>(R.id.recyclerView2)
        assertEquals(2, tabs.adapter!!.itemCount)
        tabs.getChildAt(1).performClick(); idle()
        assertEquals(1, notices.requireView().findViewById<ViewPager2>(R.id.viewPager2).currentItem)
        // H6: the order card opens the history.
        home.click(R.id.orderTwoCardView)
        assertEquals(HistoryActivity::class.java.name, started().component!!.className)
        // H8: the result cards open their URLs in the in-app web page.
        home.click(R.id.resultCardView)
        started().let { assertEquals(BaseWebViewActivity::class.java.name, it.component!!.className); assertEquals(backend.baseUrl() + "pages/lottery-result", it.getStringExtra("URL")) }
        home.click(R.id.liveResultCardView)
        assertEquals(backend.baseUrl() + "pages/live-result", started().getStringExtra("URL"))
        // H7 from its card.
        home.click(R.id.dailyCheckinCardView)
        waitFor("a second check-in sheet") { fragments(activity).filterIsInstance<BottomDialogWebViewFragment>().size == 2 }
    }

    @Test
    fun aTickedDontShowAgainKeepsTheAnnouncementsAwayForTheDay() {
        val (activity, home) = startHome()
        // H10: tick "don't show again" and close the pop-up; back on Home the same day it stays away.
        val notices = waitFor("announcements") { activity.fragment<AnnouncementDialogFragment>() }
        notices.requireView().findViewById<View>(R.id.appCompatCheckBox).performClick()
        notices.requireView().findViewById<View>(R.id.imageView).performClick()
        waitFor("announcements closed") { activity.fragment<AnnouncementDialogFragment>() == null }
        activity.findViewById<View>(R.id.liveChatLayout).performClick(); idle()
        activity.findViewById<View>(R.id.homeLayout).performClick()
        waitFor("the Home tab again") { activity.fragment<HomeFragment>()?.takeIf { it !== home && it.view?.findViewById<RecyclerView>(R.id.homeEventRecyclerView)?.childCount == 3 } }
        idle()
        assertEquals(null, activity.fragment<AnnouncementDialogFragment>())
    }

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

    @Test
    fun withoutLoginTheBetThreeCardSendsToLogin() {
        val (activity, home) = startHome()
        home.click(R.id.betThreeCardView)
        waitFor("login tab") { activity.fragment<LoginFragment>() }
    }
}
