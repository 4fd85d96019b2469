// Library code (Fresco image pipeline: ProducerSequenceFactory's lazy producers) that was merged into DeferredAction; nothing in the app reaches it; stays out of the build.
package app.ui3

import app.imageinit.ImagePipelineInit
import app.imagepipeline.ProducerHolder

// DeferredAction, else arm:
                (parent as ProducerHolder).run {
                    ImagePipelineInit.init()
                    com.facebook.imagepipeline.producers.z0_2(producer)
                }
