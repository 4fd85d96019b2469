/*
 * Kotlin shortcuts for Rx subjects, throttled clicks, dispose bags, visibility, keyboard, text
 * formatting and logging, mostly forwarding to LiveDataFactory, FormatUtils and DebugUtils under
 * several interchangeable names. Slider changes, visibility, keyboard hiding and toHtml do their
 * work here; the rest forward.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

// Subjects: BehaviorSubject for state, PublishSubject for events (see LiveDataFactory).
fun <T> create(): BehaviorSubject<T> = LiveDataFactory.create()
/**
 * Same call as create(); these aliases differ only in name.
 */
fun <T> stateSubject(): BehaviorSubject<T> = LiveDataFactory.create()
fun <T> emptySubject(): BehaviorSubject<T> = LiveDataFactory.create()
fun <T : Any> createWithDefault(value: T): BehaviorSubject<T> = LiveDataFactory.create(value)
fun <T : Any> stateSubjectOf(value: T): BehaviorSubject<T> = LiveDataFactory.create(value)
fun <T : Any> subjectWithDefault(value: T): BehaviorSubject<T> = LiveDataFactory.create(value)
fun <T : Any> T.asMutableLiveData(): BehaviorSubject<T> = LiveDataFactory.create(this)
/**
 * A property getter, so every read calls LiveDataFactory.create again rather than reusing one
 * subject.
 */
val <T : Any> T.mutable: BehaviorSubject<T> get() = LiveDataFactory.create(this)
fun <T> createSubject(): PublishSubject<T> = LiveDataFactory.createEvent()
fun <T> createEventSubject(): PublishSubject<T> = LiveDataFactory.createEvent()
fun <T> eventSubject(): PublishSubject<T> = LiveDataFactory.createEvent()

// Throttled clicks: the first click of each window passes.
fun View.throttleClick(ms: Long): Observable<Unit> = LiveDataFactory.throttleClick(this, ms)
/**
 * Every read builds a new stream with a 500 ms window.
 */
val View.throttleClick: Observable<Unit> get() = throttleClick(500L)
fun View.clicks(ms: Long): Observable<Unit> = LiveDataFactory.throttleClick(this, ms)
/**
 * Passes the bag to LiveDataFactory's bag-taking overload; action is called with no argument.
 */
fun View.setClickWithDebounce(bag: DisposableContainer, action: () -> Unit) = LiveDataFactory.throttleClick(this, bag) { action() }

/** Throttled clicks with no bag: the subscription lasts as long as the view keeps this listener. */
fun View.eventClick(callback: (View) -> Unit) {
    // The callback gets the receiver view, not the emitted Unit.
    LiveDataFactory.throttleClick(this, 500L).subscribe { callback(this) }
}

/**
 * Emits only on later changes; unlike TextChangeObservable, no current value is sent on subscribe.
 */
fun Slider.valueChanges(): Observable<Float> = Observable.create { emitter ->
    val listener = SliderChangeListener(emitter)
    addOnChangeListener(listener)
    // Disposal removes exactly this subscription's listener, so several subscribers can share a
    // slider.
    emitter.setCancellable(SliderListenerRemover(this, listener))
}

fun Disposable.addToDisposeBag(bag: DisposableContainer) = LiveDataFactory.autoDispose(this, bag)
/**
 * Identical to addToDisposeBag.
 */
fun Disposable.addToLifecycle(bag: DisposableContainer) = LiveDataFactory.autoDispose(this, bag)

// Visibility: hidden views are GONE, or INVISIBLE when the second flag keeps their space.
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
/**
 * Never gives INVISIBLE; use setVisible for that.
 */
val Boolean.visibility: Int get() = toVisibility()
fun View.setVisible(visible: Boolean, keepSpace: Boolean) {
    // visible wins over keepSpace: (true, true) gives VISIBLE, (false, true) INVISIBLE, (false,
    // false) GONE.
    visibility = if (visible) View.VISIBLE else if (keepSpace) View.INVISIBLE else View.GONE
}
fun View.toggleVisibility(visible: Boolean, keepSpace: Boolean) = setVisible(visible, keepSpace)
fun View.visible(visible: Boolean, shouldInvisible: Boolean) = setVisible(visible, shouldInvisible)

fun Activity.hideSoftWindowKeyboard() {
    // With no focused view the decor view supplies the window token.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun <T : AppCompatActivity> startActivity(context: Context, activityClass: Class<T>, intentAction: ((Intent) -> Unit)?) =
    DebugUtils.startActivity(context, activityClass, intentAction)

// Text.
fun String?.orDefault(defaultValue: String): String = FormatUtils.orDefault(this, defaultValue)
fun String?.formatNumberString(): String = FormatUtils.formatNumberString(this)
fun Any?.formatDate(pattern: String): String = FormatUtils.formatDate(this, pattern)
/** No prefix, two decimal places. */
fun Any.formatDecimal(): String = FormatUtils.formatDecimal(null, 5, this)
/**
 * Compact mode separates block elements with single line breaks.
 */
fun String.toHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)

fun logWithCaller(message: String? = null, data: Any? = null) = DebugUtils.log(message, null, 6, data)
/**
 * Resolves to the top-level function: the throwable's possibly null message, with the throwable
 * itself as data.
 */
fun Throwable.logWithCaller() = logWithCaller(message, this)
