/*
 * Replaces the computation scheduler with a TestScheduler, so the click throttle's window moves
 * only when the test advances it. The RxJava plugins are reset after each test so the override
 * does not reach other tests.
 */
package app.util

import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LiveDataFactoryTest {
    private val clock = TestScheduler()

    @After
    fun resetPlugins() = RxJavaPlugins.reset()

    @Test
    fun throttledClickLetsOneClickThroughEachWindowAndStopsWithItsBag() {
        // Installed before throttleClick is called, so the throttle's timing follows clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val view = View(RuntimeEnvironment.getApplication())
        val bag = CompositeDisposable()
        var clicks = 0
        LiveDataFactory.throttleClick(view, bag) { clicks++ }

        view.performClick()
        view.performClick()
        // Two clicks at virtual time 0 count once; the second falls inside the first window.
        assertEquals(1, clicks)
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        view.performClick()
        // After 500 ms of virtual time a click is counted again.
        assertEquals(2, clicks)

        bag.dispose()
        // Disposing the bag is expected to remove the view's click listener.
        assertFalse(view.hasOnClickListeners())
    }

    @Test
    fun stateHoldersReplayTheirValueWhileEventsDoNot() {
        val state = LiveDataFactory.createDefault(3)
        val event = LiveDataFactory.createEvent<Int>()
        event.onNext(1)
        assertEquals(3, state.test().values().single())
        // The 1 emitted before subscribing is not replayed, while the state's default of 3 is.
        assertEquals(0, event.test().values().size)
    }
}
