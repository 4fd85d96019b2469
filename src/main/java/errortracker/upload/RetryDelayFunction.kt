package errortracker.upload

import java.util.Objects
import java.util.concurrent.TimeUnit

internal object RetryDelayFunction : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(errors: Any): Any {
        val unit = TimeUnit.SECONDS
        val scheduler = xe.a_2.a
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        return pe.u_2(
            maxOf(30L, 0L),
            scheduler
        )
    }
}
