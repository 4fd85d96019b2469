package app.dispatch

import app.ui3.BaseViewModel
import com.evneren.master4d.server.response.ErrorInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * The dispatchers hand their handlers either as functions or as RxJava consumers; both end up as
 * a plain function here.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> asHandler(handler: Any): (T) -> Unit = when (handler) {
    is Consumer<*> -> { value -> (handler as Consumer<Any?>).accept(value) }
    else -> { value -> (handler as (Any?) -> Any?).invoke(value) }
}

/**
 * The form the dispatchers and view models call: the request first, then its success and error
 * handlers, whether an app error is swallowed (enableAutoCancellation) and the request's tag. It
 * goes through BaseViewModel's own subscribeWithCallback.
 */
fun <T : Any> BaseViewModel.subscribeWithCallback(
    source: Observable<T>,
    onSuccess: Any,
    onError: Any,
    enableAutoCancellation: Boolean,
    activityTag: String,
) = with(this) {
    source.subscribeWithCallback(asHandler<T>(onSuccess), asHandler<ErrorInfo>(onError), enableAutoCancellation, activityTag)
}

/** Binds a view model's input stream to its handler, on the main thread. */
fun <T : Any> BaseViewModel.bindObservable(source: Observable<T>, consumer: Consumer<in T>) =
    subscribeFlowable(source, consumer)

/** The name some dispatchers give subscribeWithCallback. */
fun <T : Any> BaseViewModel.callApi(
    source: Observable<T>,
    onSuccess: Any,
    onError: Any,
    enableAutoCancellation: Boolean,
    activityTag: String,
) = subscribeWithCallback(source, onSuccess, onError, enableAutoCancellation, activityTag)

/** allValid for a plain list of error states. */
fun app.util.ValidationUtils.allValid(fields: List<io.reactivex.rxjava3.subjects.BehaviorSubject<com.evneren.master4d.util.ValidateModel>>): Boolean =
    allValid(ArrayList(fields))
