/*
 * Each instance dispatches on a fixed integer kind, casting the stored target and the argument for
 * the chosen branch. Kind 0 publishes package info, kind 1 registers a retry with the
 * application's subscribeInit on click, and the remaining kinds handle button clicks in two
 * dialogs. Each dialog branch performs its action first and then dismisses the dialog with
 * dismissAllowingStateLoss.
 */
package app.callbacks

import android.view.View
import app.announcement.BoRefreshDialog
import app.announcement.SpribeOptionDialog
import app.ui3.BaseActivity
import app.util.DebugUtils as ActivityUtils
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.base.BaseWebViewActivity
import com.evneren.master4d.server.response.JsonGetPackageInfo

class ResponseCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
    override operator fun invoke(p: Any?) {
        when (kind) {
            0 -> run {
                p as JsonGetPackageInfo
                // packageInfoEvent receives the whole data object, and only when updateEmptyState
                // accepts the rank list and data is non-null.
                if (!(target as ProfileViewModel).updateEmptyState(p.data?.rankList)) return@run
                p.data?.let { (target as ProfileViewModel).packageInfoEvent.onNext(it) }
            }

            1 -> {
                p as View
                // resolve the version checker before registering the callback
                (target as BaseActivity).versionChecker
                ((target as BaseActivity).application as BaseApplication)
                    .subscribeInit { (target as BaseActivity).retrySubject.onNext(Unit) }
            }

            2 -> {
                p as View
                // The lambda builds an ApiResponseHandler from 14 and this dialog, then applies it
                // to whatever startActivity passes in; the dialog is dismissed only after
                // startActivity returns.
                ActivityUtils.startActivity(
                    (target as SpribeOptionDialog).packageContext,
                    BaseWebViewActivity::class.java,
                    { ApiResponseHandler(14, target)(it) }
                )
                (target as SpribeOptionDialog).dismissAllowingStateLoss()
            }

            else -> {
                // Any kind other than 0, 1 or 2 expects a View and a BoRefreshDialog target;
                // BO_REFRESH is emitted with a null payload before the dialog is dismissed.
                p as View
                (target as BoRefreshDialog).intentEventBus.value.emitEvent("BO_REFRESH", null)
                (target as BoRefreshDialog).dismissAllowingStateLoss()
            }
        }
    }
}
