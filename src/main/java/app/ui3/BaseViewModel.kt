/*
 * Base class for screen view models. It holds paging counters, a load status and message streams
 * that screens observe, and it wraps Rx subscriptions so each one is handed to autoDispose with
 * the current uiState value. Requests go through subscribeWithCallback, which runs the source on
 * the io scheduler and delivers results on the main thread. Its failures pass through
 * ErrorHandler, whose next step is ApiResultHandler wrapping the caller's onError. handleError
 * turns an ErrorInfo into loadStatus and message emissions, while mergeListState and
 * updateEmptyState use firstLoad to tell a first page from later ones. Every subscribe helper
 * reads uiState.value at the moment it subscribes, so the observer set at that time is the one
 * used.
 */
package app.ui3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.dispatch.ApiResultHandler
import app.network.ErrorHandler
import app.network2.ErrorReporter
import app.util.DebugUtils
import app.util.LifecycleCancelObserver
import app.util.LiveDataFactory
import app.util.ValidationUtils
import com.evneren.master4d.base.DialogMessageModel
import com.evneren.master4d.server.response.ErrorInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.HttpURLConnection

abstract class BaseViewModel(application: Application) :
    AndroidViewModel(application), KoinComponent {

    /**
     * Error consumer for subscribeSafely. It logs the throwable through DebugUtils, so a failed
     * stream has an onError and does not reach RxJava's global error handler.
     */
    object ThrowableLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            DebugUtils.log("error :", null, 6, throwable)
        }
    }


    /**
     * Paging defaults are pages of 20 starting at page 1, and firstLoad starts true.
     * mergeListState sets firstLoad to false once it has stored the first page, and both it and
     * updateEmptyState branch on it.
     */
    val pageSize = LiveDataFactory.createDefault(20)
    val firstLoad = LiveDataFactory.createDefault(true)
    val currentPage = LiveDataFactory.createDefault(1)
    val itemCount = LiveDataFactory.createDefault(0)
    val isLoadingMore = LiveDataFactory.createDefault(false)

    /**
     * Holds the observer that subscribeSafely, subscribeLight, subscribeWithCallback and
     * subscribeFlowable pass to autoDispose. The value is read at each subscribe call, not later.
     */
    val uiState = LiveDataFactory.create<LifecycleCancelObserver>()

    /**
     * These subjects keep no value, so a subscriber sees only triggers emitted after it
     * subscribes.
     */
    val refreshTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.createPublish()
    val retryTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.createPublish()
    /**
     * Written by handleError and updateEmptyState. handleError also reads its current value to
     * choose between SUCCESS and FAIL.
     */
    val loadStatus = LiveDataFactory.create<DisplayState>()

    /**
     * handleError posts to errorMessage and errorMessageId. The other three message streams are
     * not written in this class.
     */
    val errorMessage = LiveDataFactory.create<String>()
    val errorMessageId = LiveDataFactory.create<Int>()
    val dialogMessage = LiveDataFactory.create<DialogMessageModel>()
    val infoMessage = LiveDataFactory.create<String>()
    val messageCode = LiveDataFactory.create<Int>()

    /**
     * Read once per subscribeWithCallback call and passed to ErrorHandler as screenName.
     */
    abstract fun getScreenName(): String

    /**
     * Koin's inject() resolves this lazily, on the first subscribeWithCallback call.
     */
    private val errorService: ErrorReporter by inject()

    companion object {
        // Emits a failed validation model carrying only the first message. A null or empty list
        // emits nothing.
        fun io.reactivex.rxjava3.subjects.BehaviorSubject<Any>.postFirstError(errors: ArrayList<String>?) {
            if (errors.isNullOrEmpty()) return
            ValidationUtils.createValidateModel(false, errors.first(), null, 4).also { onNext(it) }
        }

        // The result is the current millis, an underscore, then six characters taken from six
        // shuffled copies of a-z and 0-9 (216 characters). Because each character has six copies,
        // one character can repeat up to six times in the tag.
        fun generateRandomTag(): String {
            val timePart = System.currentTimeMillis()
            val letters = ('a'..'z').toList()
            val digits = ('0'..'9').toList()
            val dynamicCharsetSize = 6
            val charPool = (1..dynamicCharsetSize)
                .map { letters + digits }
                .flatten()
                .shuffled()
                .take(6)
                .joinToString("")
            return "${timePart}_$charPool"
        }
    }

    /**
     * Runs the source on the io scheduler and delivers it on the main thread. Errors go to
     * ThrowableLogger, and completion is ignored.
     */
    infix fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeSafely(consumer: io.reactivex.rxjava3.functions.Consumer<in T>) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ThrowableLogger, Functions.EMPTY_ACTION)
            .let { LiveDataFactory.autoDispose(it, uiState.value) }
    }

    object ThrowableLoggerB : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            DebugUtils.log("error :", null, 6, throwable)
        }
    }

    /**
     * Emissions reach the main thread from whatever thread the source emits on, and errors go to
     * ThrowableLoggerB.
     */
    infix fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeLight(consumer: io.reactivex.rxjava3.functions.Consumer<in T>) {
        // Unlike subscribeSafely, this skips the subscribeOn(io) step before observeOn.
        observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ThrowableLoggerB, Functions.EMPTY_ACTION)
            .let { LiveDataFactory.autoDispose(it, uiState.value) }
    }


    /**
     * onSuccess is cast to (Any) -> Unit for ResponseHandler, which also receives swallowAppError.
     * Errors go to ErrorHandler, which gets the reporter, the screen name, uniqueTag as screenTag,
     * and an ApiResultHandler wrapping onError as next.
     */
    fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeWithCallback(
        onSuccess: (T) -> Any?,
        onError: (ErrorInfo) -> Any?,
        swallowAppError: Boolean,
        uniqueTag: String,
    ) {
        // The reporter and the screen name are captured when the call subscribes, not when an
        // error arrives.
        val reporter = errorService
        @Suppress("UNCHECKED_CAST")
        val handleResponse = ResponseHandler(this@BaseViewModel, swallowAppError, onSuccess as (Any) -> Unit)
        val handleError = ApiResultHandler(onError, 5)
        val screenName = getScreenName()

        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                io.reactivex.rxjava3.functions.Consumer<T> { handleResponse(it) },
                ErrorHandler(
                    reporter = reporter,
                    next = handleError,
                    screenName = screenName,
                    screenTag = uniqueTag
                ),
                Functions.EMPTY_ACTION
            )
            .let { LiveDataFactory.autoDispose(it, uiState.value) }
    }

    /**
     * The five-argument form the view models and dispatchers call, with the source first. It goes
     * through the extension above, so hasWrapper is its swallowAppError and tag its uniqueTag.
     */
    @JvmName("subscribeSourceWithCallback")
    fun <T : Any> subscribeWithCallback(
        io: io.reactivex.rxjava3.core.Observable<T>,
        onNext: (T) -> Any?,
        onError: (ErrorInfo) -> Any?,
        hasWrapper: Boolean,
        tag: String,
    ) = io.subscribeWithCallback({ onNext(it) }, { onError(it) }, hasWrapper, tag)

    /**
     * Errors from this path are logged through the top-level ThrowableLoggerC.
     */
    fun <T : Any> subscribeFlowable(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) {
        // On the main thread (a click's field checks) the current values are checked at once, so the
        // caller's allValid that follows sees them; other threads hand over to the main thread.
        (if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) source else source.observeOn(AndroidSchedulers.mainThread()))
            .subscribe(consumer, ThrowableLoggerC, Functions.EMPTY_ACTION)
            .let { LiveDataFactory.autoDispose(it, uiState.value) }
    }

    // The two-argument forms the screens call. View streams must be subscribed on the main
    // thread, so all of them take the subscribeLight path.
    @JvmName("subscribeLightTo") fun <T : Any> subscribeLight(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)
    @JvmName("subscribeSafelyTo") fun <T : Any> subscribeSafely(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)
    fun <T : Any> subscribe(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)
    fun <T : Any> subscribeTo(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)
    fun <T : Any> subscribeInput(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)
    fun <T : Any> subscribeWithErrorLog(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)
    fun <T : Any> observe(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)
    fun <T : Any> observeInput(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)
    fun <T : Any> bindEvent(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)
    fun <T : Any> bindInput(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeLight(consumer)

    /**
     * Returns true only when errorInfo.error is set: the status then goes to SUCCESS and, if
     * handleAuthError is true and general has entries, the first entry is posted to errorMessage.
     * Code 502 sets NO_INTERNET. Any other non-null errorInfo sets SUCCESS if the status was
     * DISPLAY_LOADING, otherwise FAIL. Both of these post errorMessage and errorMessageId when
     * present and return false. A null errorInfo emits nothing and returns false.
     */
    fun handleError(errorInfo: ErrorInfo?, handleAuthError: Boolean): Boolean {
        val error = errorInfo?.error
        val message = errorMessage
        val errorCode = errorMessageId
        val status = loadStatus

        if (error != null) {
            status.onNext(DisplayState.SUCCESS)
            if (errorInfo?.error?.general.isNullOrEmpty().not() && handleAuthError) {
                message.onNext(errorInfo?.error?.general?.firstOrNull().orEmpty())
            }
            return true
        }

        // Example: code 502 with error null gives NO_INTERNET and false, whatever the current
        // status is.
        if (errorInfo?.code == HttpURLConnection.HTTP_BAD_GATEWAY) {
            loadStatus.onNext(DisplayState.NO_INTERNET)
            errorInfo?.errorMessage?.let { message.onNext(it) }
            errorInfo?.errorMessageId?.let { errorCode.onNext(it) }
            return false
        }

        errorInfo?.let {
            if (status.value == DisplayState.DISPLAY_LOADING) {
                status.onNext(DisplayState.SUCCESS)
            } else {
                status.onNext(DisplayState.FAIL)
            }
            it.errorMessage?.let { msg -> message.onNext(msg) }
            it.errorMessageId?.let { id -> errorCode.onNext(id) }
        }
        return false
    }

    /**
     * On the first load, the page becomes both oriList and currentList and firstLoad flips to
     * false. Later pages go to loaderList and are appended in place to currentList's list, which
     * is then emitted again. For example, pages of 20 and then 20 leave currentList holding 40
     * items.
     */
    fun <T> ArrayList<T>.mergeListState(
        oriList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<T>>,
        loaderList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<T>>,
        currentList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<T>>
    ) {
        if (firstLoad.value == true) {
            // Both subjects receive the same list instance, so later appends made through
            // currentList also show in oriList's value.
            oriList.onNext(this)
            currentList.onNext(this)
            firstLoad.onNext(false)
        } else {
            loaderList.onNext(this)
            // If currentList holds no value, an empty list is emitted and this page is not added.
            currentList.onNext(
                currentList.value
                    ?.apply { addAll(this@mergeListState) }
                    ?: arrayListOf()
            )
        }
    }

    /**
     * Emits EMPTY and returns false only on the first load with a null or empty list. For example,
     * an empty second page still gives SUCCESS and true.
     */
    fun <T> updateEmptyState(list: ArrayList<T>?): Boolean {
        val status = loadStatus
        if (!list.isNullOrEmpty() || firstLoad.value != true) {
            status.onNext(DisplayState.SUCCESS)
            return true
        }
        status.onNext(DisplayState.EMPTY)
        return false
    }
}
