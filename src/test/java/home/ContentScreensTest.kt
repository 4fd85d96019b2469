/*
 * Opens the blog, promotion, in-app web page, how-to-earn and main screens directly with
 * Robolectric and checks what they show against the data the backend serves. Network replies
 * arrive off the main thread, so most checks go through HomeTest.waitFor, which keeps running the
 * main looper until a condition holds. The web-page test calls the WebChromeClient's JavaScript
 * dialog handlers itself and invokes the page's JavaScript interface by reflection. The last test
 * follows the intents started through the application's shadow.
 */
package home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.announcement.HowToEarnFragment
import app.intentextras.ArticleListFragment
import app.intentextras.BlogDetailsDialog
import app.intentextras.LiveChatFragment
import app.intentextras.PromotionDetailsDialog
import app.intentextras.SettingFragment
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewActivity
import com.evneren.master4d.module.home.ui.activity.HowToEarnActivity
import com.evneren.master4d.module.main.ui.activity.BlogActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.main.ui.activity.PromotionActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs H12–H16 and S15: blog, promotions, the in-app web page, how to earn and the live chat tab. */
@RunWith(RobolectricTestRunner::class)
class ContentScreensTest : HomeTest() {
    /**
     * childCount counts only the rows that are laid out, not adapter items. Each row's title is
     * taken as its first visible text.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).first() }

    @Test
    fun blogTabsByCategoryAndOneArticle() {
        val blog = Robolectric.buildActivity(BlogActivity::class.java).setup().get()
        // H12: GET all-blog gives the tabs ("All" first) and every article on the first tab.
        val tabs = blog.findViewById<TabLayout>(R.id.tabLayout)
        // waitFor treats a false result as not yet done and keeps polling.
        waitFor("tabs") { tabs.tabCount == 3 }
        assertEquals(listOf("All", "Betting Tips", "News"), (0 until 3).map { texts(tabs.getTabAt(it)!!.view).single() })
        // Several ArticleListFragments can exist at once. The one whose isMenuVisible is true is
        // taken as the shown tab's page.
        fun page() = fragments(blog).filterIsInstance<ArticleListFragment>().first { it.isMenuVisible }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("all articles") { page().childCount == 3 }
        // A category tab asks all-blog?category=news for its own articles.
        tabs.getTabAt(2)!!.select()
        // While the tab switches, no fragment may match and first() throws. runCatching turns that
        // into null, so waitFor keeps polling.
        waitFor("news articles") { runCatching { titles(page()) == listOf("Special draw this month") }.getOrNull() }
        // H13: an article opens in its dialog.
        page().getChildAt(0).performClick()
        // waitFor returns the dialog itself once the lookup stops being null.
        val details = waitFor("article") { blog.fragment<BlogDetailsDialog>() }
        assertTrue(texts(details.requireView()).contains("Special draw this month"))
    }

    @Test
    fun promotionsListAndOnePromotion() {
        val promotions = Robolectric.buildActivity(PromotionActivity::class.java).setup().get()
        val list = promotions.findViewById<RecyclerView>(R.id.promotionRecyclerView)
        // The list is expected to hold the two promotions from get-promotion.
        waitFor("promotions of get-promotion") { list.childCount == 2 }
        list.getChildAt(0).performClick()
        val detail = waitFor("promotion detail") { promotions.fragment<PromotionDetailsDialog>() }
        // The dialog shows the promotion's content text (get-promotion's "content").
        assertEquals("Get 10% on your first deposit.", detail.requireView().findViewById<TextView>(R.id.promotionTextView).text.toString())
    }

    @Test
    fun webPageShowsItsUrlAndTitleAnswersJsDialogsAndGoesBackToTheApp() {
        val intent = Intent().putExtra("URL", backend.baseUrl() + "pages/terms").putExtra("TITLE", "Terms")
        val page = Robolectric.buildActivity(BaseWebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.webContent))
        // The shadow records the last loaded URL, so this checks that the URL extra was passed to
        // loadUrl unchanged.
        assertEquals(backend.baseUrl() + "pages/terms", web.lastLoadedUrl)
        assertEquals("Terms", page.supportActionBar!!.title)
        // JS alert: OK confirms; JS confirm: Cancel cancels.
        var confirmed = false
        // The receiver stores the JsResult's result, so the test can tell whether OK confirmed the
        // alert.
        val alert = JsResult { confirmed = it.result }
        // A true return means the app shows its own dialog, which the next line answers.
        assertTrue(web.webChromeClient.onJsAlert(null, "page", "Saved", alert))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertTrue(confirmed)
        val confirm = JsResult { }
        assertTrue(web.webChromeClient.onJsConfirm(null, "page", "Leave?", confirm))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); idle()
        // Pressing Cancel must cancel the JsResult, and the shadow records that.
        assertTrue(shadowOf(confirm).wasCancelled())
        // backToApp() posts DEPOSIT_FINISH and closes the page.
        val events = ArrayList<String?>()
        // Only the first element of each logged event, its name, is collected.
        page.getEventLogger().events.subscribe { events += it.first }
        // backToApp is called by reflection, the way page script would call it through the
        // interface named jsInterface.
        web.getJavascriptInterface("jsInterface").let { it.javaClass.getMethod("backToApp").apply { isAccessible = true }.invoke(it) }
        idle()
        assertEquals(listOf("DEPOSIT_FINISH"), events)
        assertTrue(page.isFinishing)
    }

    @Test
    fun howToEarnSkips() {
        val earn = Robolectric.buildActivity(HowToEarnActivity::class.java).setup().get()
        waitFor("first page") { earn.fragment<HowToEarnFragment>() }
        assertFalse(earn.isFinishing)
        // The last of the four pages offers Done in place of Skip.
        earn.findViewById<ViewPager2>(R.id.viewPager2).currentItem = 3; idle()
        assertEquals(earn.getString(R.string.done), earn.findViewById<TextView>(R.id.skipTextView).text.toString())
        earn.findViewById<View>(R.id.skipTextView).performClick(); idle()
        assertTrue(earn.isFinishing)
    }

    @Test
    fun liveChatTabAndSettingRowsOpenTheirScreens() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // S15: the live chat tab lists cms-data's live chat links; a link opens outside the app.
        main.findViewById<View>(R.id.liveChatLayout).performClick()
        // takeIf keeps the wait going until the list has bound at least one row.
        val list = waitFor("live chat links") { main.fragment<LiveChatFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
        assertEquals(listOf("Live Chat"), titles(list))
        list.getChildAt(0).performClick(); idle()
        // Links can be started from any context, so the test reads the started intents from the
        // application's shadow.
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        // nextStartedActivity removes each intent as it is read, so intents that are not
        // ACTION_VIEW are dropped while the test waits for the link.
        waitFor("chat link") { app.nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }.let {
            assertEquals(backend.baseUrl() + "pages/live-chat", it.dataString)
        }
        // H12 and H16 are reached from the Setting tab's rows.
        main.findViewById<View>(R.id.settingLayout).performClick()
        val setting = waitFor("setting tab") { main.fragment<SettingFragment>()?.view }
        setting.findViewById<View>(R.id.blogLinearLayout).performClick(); idle()
        // Each row is expected to start its screen as the next intent the application receives.
        assertEquals(BlogActivity::class.java.name, waitFor("blog") { app.nextStartedActivity }.component!!.className)
        setting.findViewById<View>(R.id.howToEarnLinearLayout).performClick(); idle()
        assertEquals(HowToEarnActivity::class.java.name, waitFor("how to earn") { app.nextStartedActivity }.component!!.className)
    }
}
