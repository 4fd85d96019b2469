/*
 * Supplies the retry delay for RetryWithBackoff: whatever it is given, it returns a one-shot timer
 * that emits after 30 seconds on the computation scheduler.
 */
package errortracker.upload

import java.util.Objects
import java.util.concurrent.TimeUnit

internal object RetryDelayFunction : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(errors: Any): Any {
        val unit = TimeUnit.SECONDS
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        return io.reactivex.rxjava3.core.Observable.timer(
            maxOf(30L, 0L), unit,
            scheduler
        )
    }
}
