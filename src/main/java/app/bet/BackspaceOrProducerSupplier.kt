/*
 * Deletes the last digit of the entered bet number, or, for any caseIndex other than 0, returns
 * w_2's e applied to an m0_2 built from owner fields. The delete path keeps numberSetModel and the
 * button states in step with numberInput.
 */
package app.bet

import com.evneren.master4d.module.bet.model.NumberSetModel
import com.facebook.imagepipeline.producers.m0_2
import x7.w_2

class BackspaceOrProducerSupplier(private val owner: Any, private val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // A null numberInput returns null. An empty string skips every update but still
                // returns Unit.
                val current = (owner as BetOneViewModel).numberInput.value ?: return null
                if (current.isNotEmpty()) {
                    owner.numberInput.onNext(
                        current.substring(0, current.length - 1)
                    )
                    // This reads numberInput.value back after onNext, so the model carries the
                    // trimmed text with the current minimumLength. For example "1234" becomes
                    // "123".
                    owner.numberSetModel.onNext(
                        NumberSetModel(
                            owner.numberInput.value,
                            owner.minimumLength.value
                        )
                    )
                    owner.updateButtonStates()
                }
                return Unit
            }

            else -> {
                val va = (owner as w_2)
                val v = m0_2(va.b.i.e(), va.b.a)
                return v.let { va.e(it) }
            }
        }
    }
}
