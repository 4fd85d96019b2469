package app.ui3

import managers.AppConfig as DebugManager
import com.evneren.master4d.base.BaseApplication
import com.facebook.imagepipeline.producers.a1_2
import com.facebook.imagepipeline.producers.f0_2
import org.koin.android.ext.android.getKoin

/**
 * Branch 0 needs a BaseApplication, 1 a BaseBindingFragment, 2 an x7.i_2, and any other value an
 * x7.w_2. A wrong pairing throws ClassCastException.
 */
class SwitchSupplier(val captured: Any, val unitEvents: Int) : () -> Any {
    override fun invoke(): Any =
        when (unitEvents) {
            0 -> (captured as BaseApplication).getKoin().get<DebugManager>()
            1 -> (captured as BaseBindingFragment).refreshSubject.onNext(Unit)
            2 -> x7.h_2(captured as x7.i_2)
            else -> {
                val receiver = captured as x7.w_2
                h8.b_2.a()
                val producerFactory = receiver.b
                val fetchProducer = f0_2(producerFactory.i.e(), producerFactory.j, producerFactory.a)
                a1_2(receiver.h(fetchProducer), receiver.e)
            }
        }
}
