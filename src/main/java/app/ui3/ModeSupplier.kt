package app.ui3

import managers.BranchManager as SessionManagerHolder
import com.evneren.master4d.base.BaseApplication
import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer
import com.facebook.imagepipeline.producers.e1_2
import org.koin.android.ext.android.getKoin

/**
 * Branch 0 needs a BaseApplication, 1 an x7.i_2, and any other value an x7.w_2. A wrong pairing
 * throws ClassCastException, not a fallback.
 */
class ModeSupplier(val captured: Any, val unitEvents: Int) : () -> Any {
    override fun invoke(): Any =
        when (unitEvents) {
            0 -> (captured as BaseApplication).getKoin().get<SessionManagerHolder>()
            1 -> with(captured as x7.i_2) { a.a(f) }
            else -> {
                val receiver = captured as x7.w_2
                val producerFactory = receiver.b
                // Only this branch passes an array, holding exactly one LocalExifThumbnailProducer
                // built from producerFactory's fields.
                receiver.g(
                    producerFactory.a(),
                    arrayOf<e1_2>(
                        LocalExifThumbnailProducer(producerFactory.i.f(), producerFactory.j, producerFactory.a)
                    )
                )
            }
        }
}
