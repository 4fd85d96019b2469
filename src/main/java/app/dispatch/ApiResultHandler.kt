/*
 * Routes one callback argument to one of ten handlers picked by the integer branch. This lets one
 * Function1 class serve as the success or error callback for several view models, a dialog, a
 * startup error screen, a bare subject and a plain error lambda. Each branch casts target and arg
 * to its own expected types, so a wrong pair throws ClassCastException only when invoked. Branches
 * update session data, fill Rx subjects or navigate, and every one returns Unit. Any branch value
 * other than 0 to 8 falls through to the bet-error formatter.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import app.bet.BetTwoViewModel
import app.events.WalletViewModel
import app.ui3.CommonDialogFragment
import app.util.FormatUtils
import app.viewmodel.BlogFragmentViewModel
import app.viewmodel.PromotionViewModel
import app.viewmodel.SettingViewModel
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.base.StartupErrorActivity
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.server.remote_config.RemoteConfigModel
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonAllBlog
import com.evneren.master4d.server.response.JsonPromotion
import com.evneren.master4d.server.response.JsonWalletBalance
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Callback that passes its argument to one of several handlers, selected by [branch].
 */
class ApiResultHandler(
    val target: Any,
    val branch: Int
) : Function1<Any?, Any?> {

    /**
     * The suppression covers the unchecked casts to a function type in branch 5 and to a generic
     * PublishSubject in branch 6.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                val viewModel = target as HomeViewModel
                val response = arg as JsonWalletBalance

                // Reads the stored user, overwrites the balance only when the response carries
                // one, and writes the user back before signalling WALLET_BALANCE. A missing
                // balance still re-saves the unchanged user.
                val user = viewModel.sessionManager.getUserInfo()
                response.data?.balance?.let { user?.balance = it }
                viewModel.sessionManager.saveUserInfo(user)
                viewModel.signalManager.emitEvent("WALLET_BALANCE", null)
            }

            1 -> {
                val viewModel = target as BlogFragmentViewModel
                val response = arg as JsonAllBlog

                val articles = response.data?.articles
                // Articles are published only when the list is non-null and passes isValidList;
                // null entries are stripped first.
                if (articles != null && viewModel.isValidList(articles)) {
                    viewModel.featuredArticles.onNext(ArrayList(articles.filterNotNull()))
                }
            }

            2 -> {
                val viewModel = target as PromotionViewModel
                val response = arg as JsonPromotion

                // The list sits two data levels deep; a null at either level leaves promotionList
                // without a new value.
                response.data?.data?.let { viewModel.promotionList.onNext(it) }
            }

            3 -> {
                val viewModel = target as SettingViewModel
                val error = arg as ErrorInfo

                viewModel.handleError(error, true)
            }

            4 -> {
                val viewModel = target as WalletViewModel
                val flow = arg as Intent

                // Puts the stored balance, formatted by formatDecimal with the session currency,
                // under the STRING extra. With no user or no balance, the extra is put as null.
                flow.putExtra(
                    "STRING",
                    viewModel.sessionManager.getUserInfo()?.balance?.let {
                        FormatUtils.formatDecimal(viewModel.sessionManager.getCurrency()?.currency, 14, it)
                    }
                )
            }

            5 -> {
                // The target is itself the error callback; this branch only forwards the ErrorInfo
                // to it.
                val callback = target as (ErrorInfo) -> Unit
                val error = arg as ErrorInfo
                callback(error)
            }

            6 -> {
                val signal = target as PublishSubject<Unit>
                val config = arg as RemoteConfigModel
                // The config's content is not read; its arrival alone fires the signal.
                signal.onNext(Unit)
            }

            7 -> {
                val fragment = target as CommonDialogFragment
                val view = arg as View

                // Positive-button counterpart of ApiCallbackHandler branch 10: it notifies the
                // listener if one is set, then dismisses.
                fragment.callbacks?.onPositiveClick()
                fragment.dismissAllowingStateLoss()
            }

            8 -> {
                val activity = target as StartupErrorActivity
                val view = arg as View

                // The retry signal is emitted before the restart intent is sent.
                activity.retrySubject.onNext(Unit)

                val app = activity.application as BaseApplication
                // NEW_TASK combined with CLEAR_TASK removes the current task's activities, so the
                // splash screen starts as the only one.
                val intent = Intent(activity.packageContext, CustomSplashScreenActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
            }

            else -> {
                val viewModel = target as BetTwoViewModel
                val error = arg as ErrorInfo

                // handleError is called with false, and a message is built and shown only when it
                // returns true.
                if (viewModel.handleError(error, false)) {
                    // Builds the message from the first entry of productId, provider and general,
                    // in that order; the first two are each followed by a newline. Example:
                    // productId ["A"] and general ["B"] give "A\nB". When all three are empty, an
                    // empty string is emitted.
                    var errorStr = ""
                    if (!error.error?.productId.isNullOrEmpty()) {
                        errorStr = "$errorStr${error.error?.productId?.firstOrNull()}\n"
                    }
                    if (!error.error?.provider.isNullOrEmpty()) {
                        errorStr = "$errorStr${error.error?.provider?.firstOrNull()}\n"
                    }
                    if (!error.error?.general.isNullOrEmpty()) {
                        errorStr = "$errorStr${error.error?.general?.firstOrNull()}"
                    }
                    viewModel.errorMessage.onNext(errorStr)
                }
            }
        }
        return Unit
    }
}
