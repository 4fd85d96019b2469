/*
 * When run with kid 0, casts parent to BaseDialogFragment and emits Unit on its closeSignal; other
 * kids do nothing.
 */
package app.ui3


class DeferredAction(
    val parent: Any,
    val kid: Int,
) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (kid) {
            0 -> {
                (parent as BaseDialogFragment).closeSignal.onNext(Unit)
            }

            else -> {
            }
        }
    }
}
