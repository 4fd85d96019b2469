package errortracker.upload

internal object RetryWithBackoff : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(errors: Any): Any {
        // Anything other than an io.reactivex.rxjava3.core.Observable throws ClassCastException here.
        // The first error gets one retry, which waits for RetryDelayFunction's timer; a second
        // error ends the upload with that error.
        return io.reactivex.rxjava3.core.Observable.zip(
            errors as io.reactivex.rxjava3.core.Observable<*>,
            io.reactivex.rxjava3.core.Observable.range(1, 2),
            io.reactivex.rxjava3.functions.BiFunction<Any, Int, Int> { error, attempt ->
                if (attempt > 1) throw error as Throwable else attempt
            }
        )
            .flatMap({ RetryDelayFunction.apply(it) as io.reactivex.rxjava3.core.Observable<*> }, Int.MAX_VALUE)
    }
}
