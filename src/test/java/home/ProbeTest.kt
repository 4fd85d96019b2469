package home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.announcement.HomeFragment
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProbeTest : HomeTest() {
    fun pause(n: Int = 15) = repeat(n) { idle(); Thread.sleep(100) }
    fun names(a: MainActivity) = fragments(a).map { it.javaClass.simpleName }
    @Test
    fun probe() {
        login()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = waitFor("home") { a.fragment<HomeFragment>() }
        pause(30)
        val rv = home.view!!.findViewById<RecyclerView>(R.id.homeEventRecyclerView)
        println("RV children " + rv.childCount)
        for (i in 0 until rv.childCount) {
            rv.getChildAt(i).performClick(); pause()
            println("EVENT $i -> act=${nextStarted(a)} frags=${names(a)}")
        }
        val spribe = a.fragment<app.announcement.SpribeOptionDialog>()
        if (spribe != null) {
            spribe.view!!.findViewById<View>(R.id.demoButton).performClick(); pause(5)
            println("DEMO -> ${org.robolectric.Shadows.shadowOf(a.application).nextStartedActivity?.let { it.component.toString() + " " + it.extras?.keySet()?.map { k -> k + "=" + it.extras?.get(k) } }}")
            rv.getChildAt(0).performClick(); pause()
            val spribe = a.fragment<app.announcement.SpribeOptionDialog>()!!
            spribe.view!!.findViewById<View>(R.id.playButton).performClick(); pause(5)
            println("PLAY -> ${org.robolectric.Shadows.shadowOf(a.application).nextStartedActivity?.let { it.component.toString() + " " + it.extras?.keySet()?.map { k -> k + "=" + it.extras?.get(k) } }}")
            println("after play: " + names(a))
        }
        val partner = a.fragment<app.announcement.PartnershipFragment>()
        if (partner != null) {
            println("PARTNER texts " + texts(partner.view!!))
        }
        val ann = a.fragment<app.announcement.AnnouncementDialogFragment>()
        if (ann != null) println("ANN texts " + texts(ann.view!!))
        val daily = a.fragment<app.announcement.BottomDialogWebViewFragment>()
        if (daily != null) println("DAILY " + daily.view)
        for (id in listOf(R.id.settingLayout, R.id.liveChatLayout)) {
            a.findViewById<View>(id).performClick(); pause()
            println("TAB ${a.resources.getResourceEntryName(id)} -> act=${nextStarted(a)} frags=${names(a)}")
        }
    }
}
