/*
 * When caseIndex is 0, trims the last character of a6Amount, returning null if it has no value and
 * Unit otherwise. For any other index it calls b_2.a() and wraps hv.n's value, cast to q0_2, in a
 * new v0_2.
 */
package app.bet

import com.facebook.imagepipeline.producers.q0_2
import com.facebook.imagepipeline.producers.v0_2
import h8.b_2
import x7.w_2

class ContentUriProducerSupplier(private val owner: Any, private val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val current = (owner as BetOneViewModel).a6Amount.value ?: return null
                if (current.isNotEmpty()) {
                    owner.a6Amount.onNext(
                        current.substring(0, current.length - 1)
                    )
                }
                return Unit
            }

            else -> {
                val hv = (owner as w_2)
                b_2.a()
                // The cast throws if hv.n.value is another type, and also throws on null because
                // the target type is non-nullable.
                return v0_2(hv.n.value as q0_2)
            }
        }
    }
}
