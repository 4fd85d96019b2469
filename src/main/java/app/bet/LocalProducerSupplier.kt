/*
 * For caseIndex 0, drops the last character of abcAmount, returning null if it has no value and
 * Unit otherwise. For any other index it calls b_2.a() and returns hv.f applied to hv.l's value
 * cast to q0_2. That cast throws if the value is null or of another type.
 */
package app.bet

import com.facebook.imagepipeline.producers.q0_2
import h8.b_2
import x7.w_2

class LocalProducerSupplier(private val owner: Any, private val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val current = (owner as BetOneViewModel).abcAmount.value ?: return null
                if (current.isNotEmpty()) {
                    owner.abcAmount.onNext(
                        current.substring(0, current.length - 1)
                    )
                }
                return Unit
            }

            else -> {

                val hv = (owner as w_2)
                b_2.a()
                return hv.f(hv.l.value as q0_2)

            }
        }
    }
}
