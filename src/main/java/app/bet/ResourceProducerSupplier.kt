/*
 * When caseIndex is 0, removes the last character of a1Amount, returning null if it has no value.
 * For any other index it casts owner to w_2 and returns its g. The arguments are a j0_2 built from
 * hv.b.i.e(), hv.b.j and hv.b.b, plus a single LocalExifThumbnailProducer built from hv.b.i.f(),
 * hv.b.j and hv.b.a.
 */
package app.bet

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer
import com.facebook.imagepipeline.producers.j0_2
import x7.w_2

class ResourceProducerSupplier(private val owner: Any, private val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val current = (owner as BetOneViewModel).a1Amount.value ?: return null
                if (current.isNotEmpty()) {
                    owner.a1Amount.onNext(
                        current.substring(0, current.length - 1)
                    )
                }
                return Unit
            }

            else -> {
                val hv = (owner as w_2)
                val request = j0_2(
                    hv.b.i.e(),
                    hv.b.j,
                    hv.b.b,
                )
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
