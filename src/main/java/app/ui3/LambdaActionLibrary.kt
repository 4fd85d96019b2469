// Library code (Fresco image pipeline: ProducerSequenceFactory x7.w_2, FrescoSystrace h8.b_2) that was merged into LambdaAction; nothing in the app reaches it; stays out of the build.
package app.ui3

// LambdaAction, else arm:
                val adapter = owner as x7.w_2
                h8.b_2.a()
                return com.facebook.imagepipeline.producers.v0_2(adapter.a())
