package app.ui3

import com.evneren.master4d.server.response.RootResponse

/**
 * Shared response envelope handler.
 *
 * Inspects [RootResponse] envelope code:
 *  - 1000 → load status SUCCESS; optionally push the message as info; forward the response.
 *  - otherwise → if a message is present: mark SUCCESS when the status was DISPLAY_LOADING,
 *    else FAIL, and push the message as error; forward the response only when
 *    [RootResponse.code] is null.
 * Anything that is not a [RootResponse] is forwarded unchanged.
 */
class ResponseHandler(
    private val viewModel: BaseViewModel,
    private val notifySuccess: Boolean,
    private val onResult: (Any) -> Unit,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        if (it is RootResponse) {
            val loadStatus = viewModel.loadStatus
            when {
                // A null code never equals 1000, so it falls to the other branch.
                it.code == 1000 -> {
                    loadStatus.onNext(DisplayState.SUCCESS)
                    if (notifySuccess) {
                        // A null message is sent as an empty string rather than skipped.
                        viewModel.infoMessage.onNext(it.message.takeIf { m -> m != null }.orEmpty())
                    }
                    onResult(it)
                }
                else -> {
                    val message = it.message
                    if (message != null) {
                        // A message arriving while still loading counts as SUCCESS, not FAIL.
                        if (loadStatus.value == DisplayState.DISPLAY_LOADING) {
                            loadStatus.onNext(DisplayState.SUCCESS)
                        } else {
                            loadStatus.onNext(DisplayState.FAIL)
                        }
                        viewModel.errorMessage.onNext(message)
                    }
                    // Any non-null code other than 1000 is not forwarded, and with a null message
                    // it changes nothing at all.
                    if (it.code == null) {
                        onResult(it)
                    }
                }
            }
        } else {
            // Non-envelope values skip all status and message handling.
            onResult(it)
        }
    }
}
