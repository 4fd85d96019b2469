package errortracker.upload

internal object RetryWithBackoff : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(errors: Any): Any {
        // Anything other than an io.reactivex.rxjava3.core.Observable throws ClassCastException here.
        // Each error is paired with one retry, and the retry waits for RetryDelayFunction's timer.
        return io.reactivex.rxjava3.core.Observable.zip(
            errors as io.reactivex.rxjava3.core.Observable<*>,
            io.reactivex.rxjava3.core.Observable.just(1),
            io.reactivex.rxjava3.functions.BiFunction<Any, Int, Int> { _, attempt -> attempt }
        )
            .flatMap({ RetryDelayFunction.apply(it) as io.reactivex.rxjava3.core.Observable<*> }, Int.MAX_VALUE)
    }
}
