/*
 * Gives Kotlin entry points over LiveDataFactory. Several differently named factories return
 * unseeded or seeded BehaviorSubjects and PublishSubjects. View extensions return throttled click
 * streams, and two Disposable extensions tie a subscription to a container. The rest switch
 * visibility and size a DialogFragment's window by a share of the screen width. Aliases of one
 * factory call the same method, so callers may use any of them.
 */
package util

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.util.LiveDataFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

// Subjects: BehaviorSubject for state, PublishSubject for events (see app.util.LiveDataFactory).
fun <T> createSubject(): BehaviorSubject<T> = LiveDataFactory.create()
/**
 * Like createSubject, each unseeded name here calls LiveDataFactory.create() with no value.
 */
fun <T> createValueSubject(): BehaviorSubject<T> = LiveDataFactory.create()
fun <T> createBehaviorSubject(): BehaviorSubject<T> = LiveDataFactory.create()
fun <T> behaviorSubject(): BehaviorSubject<T> = LiveDataFactory.create()
fun <T> createValueStream(): BehaviorSubject<T> = LiveDataFactory.create()
/**
 * The seeded variants bound T to Any, so the initial value handed to create can't be null.
 */
fun <T : Any> createValueSubject(value: T): BehaviorSubject<T> = LiveDataFactory.create(value)
fun <T : Any> createSubjectWithDefault(value: T): BehaviorSubject<T> = LiveDataFactory.create(value)
fun <T : Any> createDefaultBehaviorSubject(value: T): BehaviorSubject<T> = LiveDataFactory.create(value)
fun <T : Any> defaultBehaviorSubject(value: T): BehaviorSubject<T> = LiveDataFactory.create(value)
/**
 * Event subjects come from createEvent, so these three names are interchangeable.
 */
fun <T> createEventSubject(): PublishSubject<T> = LiveDataFactory.createEvent()
fun <T> createPublishSubject(): PublishSubject<T> = LiveDataFactory.createEvent()
fun <T> publishSubject(): PublishSubject<T> = LiveDataFactory.createEvent()

// Throttled clicks: the first click of each window passes.
fun View.throttleClick(ms: Long): Observable<Unit> = LiveDataFactory.throttleClick(this, ms)
/**
 * Each name calls the same throttleClick with the window ms; they differ only in name.
 */
fun View.throttleClicks(ms: Long): Observable<Unit> = LiveDataFactory.throttleClick(this, ms)
fun View.throttledClicks(ms: Long): Observable<Unit> = LiveDataFactory.throttleClick(this, ms)
fun View.singleClick(ms: Long): Observable<Unit> = LiveDataFactory.throttleClick(this, ms)
fun View.tapWithDebounce(ms: Long): Observable<Unit> = LiveDataFactory.throttleClick(this, ms)
/**
 * Unlike the stream variants, this one passes bag and an action-calling lambda to throttleClick
 * and returns its result.
 */
fun View.setOnThrottledClickListener(bag: DisposableContainer, action: () -> Unit) =
    LiveDataFactory.throttleClick(this, bag) { action() }
/**
 * Same as setOnThrottledClickListener, with the view passed as an argument.
 */
fun bindButton(view: View, bag: DisposableContainer, action: () -> Unit) =
    LiveDataFactory.throttleClick(view, bag) { action() }

/**
 * Both names pass the Disposable and the bag to LiveDataFactory.autoDispose.
 */
fun Disposable.disposedBy(bag: DisposableContainer) = LiveDataFactory.autoDispose(this, bag)
fun Disposable.addTo(bag: DisposableContainer) = LiveDataFactory.autoDispose(this, bag)

/** A hidden view is GONE, or INVISIBLE when keepSpace is true. */
fun View.showView(visible: Boolean, keepSpace: Boolean) {
    // For example, showView(false, true) gives INVISIBLE and showView(false, false) gives GONE;
    // keepSpace is ignored when visible is true.
    visibility = if (visible) View.VISIBLE else if (keepSpace) View.INVISIBLE else View.GONE
}
fun View.setProgressVisible(visible: Boolean, keepSpace: Boolean) = showView(visible, keepSpace)

/** Sets the dialog window's width to percent of the screen width. */
fun DialogFragment.setWidthPercent(percent: Int) {
    // Multiplying before dividing keeps the ratio in integer math: 1080 px at 90 gives 972, while
    // 90 / 100 first would give 0.
    val width = resources.displayMetrics.widthPixels * percent / 100
    // The height stays WRAP_CONTENT, and if the dialog or its window is still null, nothing
    // changes.
    dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
}
