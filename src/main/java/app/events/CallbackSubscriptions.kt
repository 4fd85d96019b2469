package app.events

import app.ui3.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * The form in which the view models of this package subscribe a request: the source first, then
 * the success and error handlers (dispatcher objects, either RxJava Consumers or Kotlin
 * functions), the swallow flag and the request tag. It hands them to BaseViewModel's
 * subscribeWithCallback.
 */
fun <T : Any> BaseViewModel.subscribeWithCallback(
    source: Observable<T>,
    onSuccess: Any,
    onError: Any,
    swallowAppError: Boolean,
    uniqueTag: String,
) {
    val success: (T) -> Unit = asCallback(onSuccess)
    val error: (com.evneren.master4d.server.response.ErrorInfo) -> Unit = asCallback(onError)
    source.subscribeWithCallback(success, error, swallowAppError, uniqueTag)
}

@Suppress("UNCHECKED_CAST")
internal fun <T> asCallback(handler: Any): (T) -> Unit = when (handler) {
    is Consumer<*> -> { value -> (handler as Consumer<T>).accept(value) }
    is Function1<*, *> -> { value -> (handler as (T) -> Any?).invoke(value) }
    else -> throw IllegalArgumentException("Not a callback: $handler")
}
