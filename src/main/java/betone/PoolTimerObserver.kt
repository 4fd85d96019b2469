package betone

import android.os.CountDownTimer
import io.reactivex.rxjava3.functions.Consumer

/**
 * Watches the pool-update timer that BetOneViewModel keeps. The view model cancels the old timer
 * and starts the new one itself, so the screen has nothing to draw for it.
 */
class PoolTimerObserver : Consumer<CountDownTimer> {
    override fun accept(timer: CountDownTimer) = Unit
}
