package app.referral2

import app.ui3.BaseViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * The affiliate view models hand each request to a numbered success handler and error handler;
 * this runs it through BaseViewModel's subscribeWithCallback under the request's tag.
 */
internal fun <T : Any> BaseViewModel.callApi(
    source: Observable<T>,
    onSuccess: (Any?) -> Any?,
    onError: (Any?) -> Any?,
    swallowAppError: Boolean,
    tag: String,
) = source.subscribeWithCallback({ onSuccess(it) }, { onError(it) }, swallowAppError, tag)
