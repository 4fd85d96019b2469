/*
 * Performs one action on captured, chosen by unitEvents, and a type mismatch throws
 * ClassCastException. 0 gets DebugManager from Koin, 1 emits on refreshSubject and returns Unit, 2
 * builds the experiments, and any other value returns a fetch sequence.
 */
package app.ui3

import managers.AppConfig as DebugManager
import com.evneren.master4d.base.BaseApplication
import com.facebook.imagepipeline.core.ImagePipelineExperiments
import com.facebook.imagepipeline.core.ProducerSequenceFactory
import org.koin.android.ext.android.getKoin

class SwitchSupplier(val captured: Any, val unitEvents: Int) : () -> Any {
    override fun invoke(): Any =
        when (unitEvents) {
            0 -> (captured as BaseApplication).getKoin().get<DebugManager>()
            1 -> (captured as BaseBindingFragment).refreshSubject.onNext(Unit)
            2 -> (captured as ImagePipelineExperiments.Builder).build()
            else -> (captured as ProducerSequenceFactory).backgroundLocalContentUriFetchToEncodeMemorySequence
        }
}
