package deposit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.HomeContentBinding
import app.ui2.BankTransferFragment
import com.evneren.master4d.R
import com.evneren.master4d.module.wallet.ui.activity.DepositActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.Session

/** The deposit screen as a user drives it: its tabs come from deposit-master-data; each tab is one deposit method. */
object DepositSteps {
    /** DepositActivity, opened by [intent] (the app's own one has no extras), once its tabs are built. */
    fun open(intent: Intent = Intent()): DepositActivity {
        val screen = Robolectric.buildActivity(DepositActivity::class.java, intent).setup().get()
        assertTrue("no deposit tabs", Session.idleUntil(20_000) { screen.binding.tabLayout.tabCount > 0 })
        return screen
    }

    fun tabTitles(screen: DepositActivity) = (0 until screen.binding.tabLayout.tabCount).map { screen.binding.tabLayout.getTabAt(it)!!.text.toString() }

    /** Selects tab [index] as a tap on it does, and returns its page once shown. */
    inline fun <reified T : Fragment> tab(screen: DepositActivity, index: Int): T {
        screen.binding.tabLayout.getTabAt(index)!!.select()
        var page: T? = null
        assertTrue("tab $index not shown", Session.idleUntil(20_000) {
            page = screen.supportFragmentManager.findFragmentByTag("f$index") as? T
            page?.view != null && page!!.isResumed
        })
        return page!!
    }

    /** Clicks a view after the app's 500 ms click throttle has passed. */
    fun click(view: View) {
        Thread.sleep(550)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row at [position] of a list, laid out. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
        assertTrue("list has no row $position", Session.idleUntil(20_000) {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position) != null
        })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** On the Bank Transfer tab: taps the first bank, the amount chip at [chip] and picks [receipt] in the file picker. */
    fun fillBankTransfer(screen: DepositActivity, chip: Int, receipt: Uri): HomeContentBinding {
        val page = tab<BankTransferFragment>(screen, 0)
        val form = page.binding as HomeContentBinding
        click(row(form.bankRecyclerView, 0).findViewById(R.id.topLinearLayout))
        click(row(form.amountRecyclerView, chip))
        click(form.uploadReceiptLinearLayout)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertTrue("no file picker", picker.intent.action == Intent.ACTION_OPEN_DOCUMENT)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(receipt))
        shadowOf(Looper.getMainLooper()).idle()
        return form
    }
}
