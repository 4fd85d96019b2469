package app.util

import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import viewclick.ViewClickObservable
import java.util.concurrent.TimeUnit

/**
 * Makes the subjects the screens and view models hold: BehaviorSubjects for state (they keep the
 * last value, read through .value) and PublishSubjects for one-off events. Also makes throttled
 * view clicks and ties disposables to a LifecycleCancelObserver.
 */
object LiveDataFactory {

    // State holders with no value yet.
    @JvmStatic fun <T> create(): BehaviorSubject<T> = BehaviorSubject.create()
    @JvmStatic fun <T> createValue(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> createLiveData(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> liveData(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> newLiveData(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> a(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> createStateSubject(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> createBehaviorSubject(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> subject(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> emptySubject(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> emptyState(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> stateSubject(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> newSubject(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> createValueSubject(): BehaviorSubject<T> = create()
    @JvmStatic fun <T> createState(): BehaviorSubject<T> = create()

    /** With a type argument this is a state holder; without one, a Unit signal (see below). */
    @JvmStatic fun <T> createSubject(): BehaviorSubject<T> = create()

    // State holders that start with a value.
    @JvmStatic fun <T : Any> create(value: T): BehaviorSubject<T> = BehaviorSubject.createDefault(value)
    @JvmStatic fun <T : Any> createDefault(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> createWithValue(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> createLiveDataWithDefault(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> createStateSubject(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> createStateSubjectWithDefault(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> createDefaultBehaviorSubject(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> subjectOf(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> stateOf(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> subjectWithDefault(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> createSubjectWithDefault(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> createWith(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> behaviorSubject(value: T): BehaviorSubject<T> = create(value)
    @JvmStatic fun <T : Any> newLiveData(value: T): BehaviorSubject<T> = create(value)

    // One-off events: nothing is replayed to later subscribers.
    @JvmStatic fun <T> createEvent(): PublishSubject<T> = PublishSubject.create()
    @JvmStatic fun <T> createEventSubject(): PublishSubject<T> = createEvent()
    @JvmStatic fun <T> eventSubject(): PublishSubject<T> = createEvent()
    @JvmStatic fun <T> createPublish(): PublishSubject<T> = createEvent()
    @JvmStatic fun <T> createPublishSubject(): PublishSubject<T> = createEvent()
    @JvmStatic fun <T> newEventSubject(): PublishSubject<T> = createEvent()
    @JvmStatic fun <T> event(): PublishSubject<T> = createEvent()
    @JvmStatic fun <T> publishSubject(): PublishSubject<T> = createEvent()
    @JvmStatic fun <T> c(): PublishSubject<T> = createEvent()

    /** Without a type argument: a Unit signal such as retry, refresh or close. */
    @JvmStatic @JvmName("createSignal") fun createSubject(): PublishSubject<Unit> = createEvent()

    /** Clicks on the view, one per window of ms milliseconds (the first click of each window). */
    @JvmStatic
    fun throttleClick(view: View, ms: Long): Observable<Unit> =
        ViewClickObservable(view).throttleFirst(ms, TimeUnit.MILLISECONDS)

    @JvmStatic fun throttleClicks(view: View, ms: Long): Observable<Unit> = throttleClick(view, ms)
    @JvmStatic fun throttledClicks(view: View, ms: Long): Observable<Unit> = throttleClick(view, ms)
    @JvmStatic fun debounced(view: View, ms: Long): Observable<Unit> = throttleClick(view, ms)
    @JvmStatic fun preventMultipleClick(view: View, ms: Long): Observable<Unit> = throttleClick(view, ms)

    /** Throttled clicks (500 ms) go to the consumer until the bag is disposed. */
    @JvmStatic
    fun throttleClick(view: View, bag: DisposableContainer, consumer: Consumer<Unit>) {
        bag.add(throttleClick(view, 500L).subscribe(consumer))
    }

    @JvmStatic
    fun setThrottleClickListener(view: View, bag: DisposableContainer, action: () -> Unit) =
        throttleClick(view, bag) { action() }

    /** The last argument is the callers' default-argument mask; it changes nothing. */
    @JvmStatic
    fun bindClick(view: View, bag: DisposableContainer, action: () -> Unit, @Suppress("UNUSED_PARAMETER") mask: Int) =
        throttleClick(view, bag) { action() }

    @JvmStatic
    fun View.click(bag: DisposableContainer, action: () -> Unit) = throttleClick(this, bag) { action() }

    /** A null bag leaves the subscription to end with its source. */
    @JvmStatic
    fun autoDispose(disposable: Disposable, bag: DisposableContainer?) {
        bag?.add(disposable)
    }

    @JvmStatic fun addDisposable(disposable: Disposable, bag: DisposableContainer) = autoDispose(disposable, bag)
    @JvmStatic fun addToBag(disposable: Disposable, bag: DisposableContainer) = autoDispose(disposable, bag)
}
