/*
 * Loads the deposit methods for the Deposit screen. It sets the loading state, builds a WalletApi
 * service under a fresh tag and subscribes to the master-data request. ResponseDispatcher case 2
 * handles success and WalletDispatcher case 5 handles errors.
 */
package app.events

import android.app.Application
import api.WalletApi
import app.deposit.DepositMethodItem
import app.dispatch.ResponseDispatcher
import app.dispatch.WalletDispatcher
import app.helpers.IntentEventBus
import app.network2.ApiClient
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory

/**
 * ViewModel for the Deposit screen.
 */
class DepositViewModel(
    app: Application,
    val repository: WalletRepository,
    val signalManager: IntentEventBus
) : BaseViewModel(app) {

    companion object {
        private const val SCREEN_NAME = "deposit"
    }

    override fun getScreenName(): String = SCREEN_NAME

    val depositMethods  = LiveDataFactory.create<ArrayList<DepositMethodItem>>()

    val loadEvent       = LiveDataFactory.createEvent<Unit>()

    val errorEvent      = LiveDataFactory.createEvent<Unit>()

    /**
     * Shows the loading state and requests the deposit methods.
     */
    fun loadDepositMethods() {
        loadStatus.onNext(DisplayState.LOADING)
        // The same tag names both the service and the subscription, so the two refer to one
        // request.
        val uniqueTag = generateRandomTag()
        val service = ApiClient.createService(
            WalletApi::class.java,
            uniqueTag,
            60L
        )
        subscribeWithCallback(
            service.getDepositMasterData(),
            ResponseDispatcher(this, 2),
            WalletDispatcher(this, 5),
            false,
            uniqueTag
        )
    }

    /**
     * Another name for loadDepositMethods, with no extra steps.
     */
    fun loadDepositData() = loadDepositMethods()
}
