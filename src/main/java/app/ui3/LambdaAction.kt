/*
 * Runs an action on owner picked by kind; owner must be the type that kind casts to, or the cast
 * throws ClassCastException.
 */
package app.ui3

import app.bet.BetOneViewModel

class LambdaAction(
    val owner: Any,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = owner as BaseActivity
                activity.refreshSubject.onNext(Unit)
                return Unit
            }
            1 -> {
                val viewModel = owner as BetOneViewModel
                // With no value yet this returns null and emits nothing; an empty value also emits
                // nothing but returns Unit.
                val current = viewModel.a4Amount.value ?: return null
                if (current.isNotEmpty()) {
                    viewModel.a4Amount.onNext(current.dropLast(1))
                }
                return Unit
            }
            else -> {
                return null
            }
        }
    }
}
