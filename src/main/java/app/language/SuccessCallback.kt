package app.language

import app.referral2.AddCommPlanViewModel

/**
 * Success handler selected by [kind]. Kind 1: the commission plan was added, so the plan lists
 * are told to reload and the screen reports success.
 */
class SuccessCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            else -> {
                val viewModel = target as AddCommPlanViewModel
                viewModel.signalManager.emitEvent("REFRESH_REFERRAL", null)
                viewModel.successEvent.onNext(Unit)
            }
        }
    }
}
