package app.callback

import android.content.Intent
import app.memberreport.MemberReportFragment
import com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Navigation events selected by [kind]. Kind 11: the member report opens the add-new-member page.
 */
class NavigationConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            else -> {
                val fragment = target as MemberReportFragment
                fragment.startActivity(Intent(fragment.requireContext(), AddNewMemberActivity::class.java))
            }
        }
    }
}
