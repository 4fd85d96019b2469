package app.ui3

import app.helpers.SessionManager
import com.evneren.master4d.base.BaseApplication
import com.facebook.imagepipeline.core.ProducerSequenceFactory
import org.koin.android.ext.android.getKoin

/**
 * unitEvents picks the branch and fixes the type captured must have. Any value but 0 casts to
 * ProducerSequenceFactory, and a mismatch throws ClassCastException.
 */
class MultiSupplier(val captured: Any, val unitEvents: Int) : () -> Any {
    override fun invoke(): Any =
        when (unitEvents) {
            0 -> (captured as BaseApplication).getKoin().get<SessionManager>()
            else -> (captured as ProducerSequenceFactory).backgroundLocalFileFetchToEncodeMemorySequence
        }
}
