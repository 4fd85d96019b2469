/*
 * Handles the response to a package update for PackageSelectionViewModel. Only when
 * result.data.status is true does it clear selectPackageFlag on the stored user, log a
 * choose_package event with currency, username and rank id, emit UPDATE_HOME on the signal bus and
 * fire refreshTrigger. A false or null status, or null data, does nothing.
 */
package app.viewmodel

import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.server.body.UpdatePackageParam
import com.evneren.master4d.server.response.JsonPostPackage

class UpdatePackageHandler(
    private val viewModel: PackageSelectionViewModel,
    private val packageParams: UpdatePackageParam
    ) : (JsonPostPackage) -> Unit {
    override fun invoke(result: JsonPostPackage) {
        viewModel.apply {
            val combine = result.data

            val getCombine = combine?.status

            if (getCombine == true) {
                sessionManager.getUserInfo()?.apply {
                    selectPackageFlag = false
                }.also { sessionManager.saveUserInfo(it) }

                val eventValues = HashMap<String, String>()
                val flyerSession = appsFlyerManager.sessionManager
                // toString on a null value gives "null", so a missing currency, user or rank id
                // still produces an entry.
                eventValues["master4d_currency"] = flyerSession.getCurrency()?.currency.toString()
                eventValues["master4d_username"] = flyerSession.getUserInfo()?.username.toString()
                eventValues["master4d_rank_id"] = packageParams.rankId.toString()
                appsFlyerManager.logEvent(AppsFlyerData("choose_package", eventValues))

                signalManager.emitEvent("UPDATE_HOME", null)

                refreshTrigger.onNext(Unit)
            }
        }
    }
}
