/*
 * Removes the last character of a bet amount or builds a producer chain, depending on caseIndex.
 * Index 0 casts owner to BetOneViewModel and trims a2Amount. Any other index casts owner to w_2
 * and returns its g, called with the built arguments. An owner of the wrong type for the index
 * throws ClassCastException.
 */
package app.bet

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer
import com.facebook.imagepipeline.producers.e0_2
import x7.w_2

class AssetProducerSupplier(private val owner: Any, private val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // A null a2Amount returns null and emits nothing. For example "125" becomes "12",
                // while "" is left alone but still returns Unit.
                val current = (owner as BetOneViewModel).a2Amount.value ?: return null
                if (current.isNotEmpty()) {
                    owner.a2Amount.onNext(
                        current.substring(0, current.length - 1)
                    )
                }
                return Unit
            }

            else -> {
                val hv = owner as w_2
                val request = e0_2(hv.b.i.e(), hv.b.j, hv.b.c)
                val localProducer = LocalExifThumbnailProducer(
                    hv.b.i.f(),
                    hv.b.j,
                    hv.b.a,
                )
                return hv.g(
                    request,
                    arrayOf(localProducer),
                )
            }
        }
    }
}
