package errortracker.upload

internal object RetryWithBackoff : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(errors: Any): Any {
        // Anything other than an io.reactivex.rxjava3.core.Observable throws ClassCastException here.
        val sources = arrayOf<fe.h_2<*>>(errors as io.reactivex.rxjava3.core.Observable<*>, pe.i_2(1))
        val bufferSize = fe.d_2.a
        c1.b_2.onNext(bufferSize, "bufferSize")
        return pe.v_2(
            sources,
            ke.a_2.a_3(),
            bufferSize
        )
            .c(RetryDelayFunction, Int.MAX_VALUE)
    }
}
