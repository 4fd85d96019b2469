package app.callback

import app.referral2.MemberReportViewModel
import com.evneren.master4d.server.response.ReferralUser
import io.reactivex.rxjava3.functions.Consumer

/**
 * Item taps of a list, selected by [kind]. Kind 20: a tapped member of the report opens its
 * details through selectedUser.
 */
class ItemConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            else -> {
                val viewModel = target as MemberReportViewModel
                viewModel.selectedUser.onNext(value as ReferralUser)
            }
        }
    }
}
