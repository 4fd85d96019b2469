package app.events

import android.app.Application
import app.dispatch.WalletDispatcher
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import app.viewmodel.CallbackDispatcher
import com.evneren.master4d.server.response.LastTransactions
import java.util.ArrayList

class WalletViewModel(
    application: Application,
    val walletRepo: WalletRepository,
    val sessionManager: SessionManager,
    val signalManager: IntentEventBus
) : BaseViewModel(application) {

    override val screenName: String = "wallet"

    val balanceText: ye.a_2<String> = LiveDataFactory.emptySubject()
    /**
     * Starts as false; every other subject here starts empty.
     */
    val loading: ye.a_2<Boolean> = LiveDataFactory.subjectOf(false)
    val transactions: ye.a_2<ArrayList<LastTransactions>> = LiveDataFactory.emptySubject()
    val reloadEvent: ye.b_2<Unit> = LiveDataFactory.eventSubject()
    val depositEvent: ye.b_2<Unit> = LiveDataFactory.eventSubject()
    val withdrawEvent: ye.b_2<Unit> = LiveDataFactory.eventSubject()
    val transferEvent: ye.b_2<Unit> = LiveDataFactory.eventSubject()

    fun loadWallet() {
        // A true `firstLoad` gives the full LOADING state. False or null gives DISPLAY_LOADING,
        // which ConfigAndDialogHandler mode 0 forces by clearing `firstLoad` first.
        if (firstLoad.k() == true) {
            this.loadStatus.d(DisplayState.LOADING)
        } else {
            this.loadStatus.d(DisplayState.DISPLAY_LOADING)
        }
        val tag = BaseViewModel.generateRandomTag()
        // The same random tag is passed to both the repository call and the subscription.
        subscribeWithCallback(WalletRepository.getWallet(1, tag), WalletDispatcher(this, 6), CallbackDispatcher(this, 1), false, tag)
    }
}
