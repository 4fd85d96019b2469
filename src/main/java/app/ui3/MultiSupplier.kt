package app.ui3

import app.helpers.SessionManager
import com.evneren.master4d.base.BaseApplication
import com.facebook.imagepipeline.producers.a1_2
import org.koin.android.ext.android.getKoin

/**
 * unitEvents picks the branch and fixes the type captured must have. Any value but 0 casts to
 * x7.w_2, and a mismatch throws ClassCastException.
 */
class MultiSupplier(val captured: Any, val unitEvents: Int) : () -> Any {
    override fun invoke(): Any =
        when (unitEvents) {
            0 -> (captured as BaseApplication).getKoin().get<SessionManager>()
            else -> {
                val receiver = captured as x7.w_2
                h8.b_2.a()
                val producerFactory = receiver.b
                val fetchProducer = producerFactory.a()
                a1_2(receiver.h(fetchProducer), receiver.e)
            }
        }
}
