package app.account

import app.referral2.AddCommPlanViewModel
import com.evneren.master4d.server.response.ErrorInfo

/**
 * Error handler of the new commission plan, selected by [kind]: the plan name's server message
 * goes under the plan name field.
 */
class FailureHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            else -> {
                val viewModel = target as AddCommPlanViewModel
                val error = p1 as ErrorInfo
                if (viewModel.handleError(error, true)) {
                    showFirst(viewModel.planNameValidation, error.error?.planName)
                }
            }
        }
    }
}
