/*
 * Picks one of three actions by caseIndex. Index 0 trims the last character of bigAmount, index 1
 * returns i_2's a applied to its i field, and any other index returns w_2's g over an f0_2 and two
 * producers. The owner's real type must match the index, or the cast throws.
 */
package app.bet

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer
import com.facebook.imagepipeline.producers.f0_2
import com.facebook.imagepipeline.producers.g0_2
import x7.i_2
import x7.w_2

class ExifThumbnailSupplier(private val owner: Any, private val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // A null bigAmount returns null. For example "50" becomes "5", and an empty string
                // is left unchanged with Unit returned.
                val current = (owner as BetOneViewModel).bigAmount.value ?: return null
                if (current.isNotEmpty()) {
                    owner.bigAmount.onNext(
                        current.substring(0, current.length - 1)
                    )
                }
                return Unit
            }

            1->{
                return ((owner as i_2).a.a(owner.i))

            }

            else -> {
                val hv = (owner as w_2)
                val request = f0_2(hv.b.i.e(), hv.b.j, hv.b.a)

                val networkFetcher = hv.b.i
                val imageDecoderConfig = hv.b.j
                // Both producers share networkFetcher and imageDecoderConfig, and they are passed
                // to g in this order: networkProducer before localProducer.
                val networkProducer = g0_2(networkFetcher.e(), imageDecoderConfig)
                val localProducer = LocalExifThumbnailProducer(
                    networkFetcher.f(),
                    imageDecoderConfig,
                    hv.b.a,
                )
                return hv.g(
                    request,
                    arrayOf(networkProducer, localProducer),
                )
            }
        }
    }
}
