package errortracker.upload

internal object RetryWithBackoff : ie.d_2<Any, Any> {
    override fun apply(errors: Any): Any {
        // Anything other than an fe.f_2 throws ClassCastException here.
        val sources = arrayOf<fe.h_2<*>>(errors as fe.f_2<*>, pe.i_2(1))
        val bufferSize = fe.d_2.a
        c1.b_2.d(bufferSize, "bufferSize")
        return pe.v_2(
            sources,
            ke.a_2.a_3(),
            bufferSize
        )
            .c(RetryDelayFunction, Int.MAX_VALUE)
    }
}
