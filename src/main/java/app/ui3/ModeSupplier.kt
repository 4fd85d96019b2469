/*
 * Supplies one value chosen by unitEvents, casting captured to the type that branch needs. 0 gets
 * the session holder from Koin, 1 reads lazyDataSource (false when absent), and any other value
 * returns a fetch sequence.
 */
package app.ui3

import managers.BranchManager as SessionManagerHolder
import com.evneren.master4d.base.BaseApplication
import com.facebook.imagepipeline.core.ImagePipelineExperiments
import com.facebook.imagepipeline.core.ProducerSequenceFactory
import org.koin.android.ext.android.getKoin

class ModeSupplier(val captured: Any, val unitEvents: Int) : () -> Any {
    override fun invoke(): Any =
        when (unitEvents) {
            0 -> (captured as BaseApplication).getKoin().get<SessionManagerHolder>()
            1 -> (captured as ImagePipelineExperiments.Builder).lazyDataSource?.get() ?: false
            else -> (captured as ProducerSequenceFactory).localImageFileFetchSequence
        }
}
