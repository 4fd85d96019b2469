/*
 * Holds the wallet screen's state as RxJava subjects and loads the balance. loadWallet picks a
 * loading style from firstLoad, then subscribes to the repository's balance request through the
 * base class with a fresh tag. Results are handed to WalletDispatcher and failures to
 * CallbackDispatcher.
 */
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

    override fun getScreenName(): String = "wallet"

    val balanceText: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = LiveDataFactory.emptySubject()
    /**
     * loading starts as false, while the other state subjects start empty.
     */
    val loading: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = LiveDataFactory.subjectOf(false)
    val transactions: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<LastTransactions>> = LiveDataFactory.emptySubject()
    val reloadEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.eventSubject()
    val depositEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.eventSubject()
    val withdrawEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.eventSubject()
    val transferEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.eventSubject()
    /** True while the balance is masked; empty until the first toggle. */
    val balanceHidden: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = LiveDataFactory.emptySubject()

    fun loadWallet() {
        // Only an explicit true gives the full LOADING state; false, or no value yet, gives
        // DISPLAY_LOADING. ConfigAndDialogHandler mode 0 sets false before calling this, so its
        // reloads use DISPLAY_LOADING.
        if (firstLoad.value == true) {
            this.loadStatus.onNext(DisplayState.LOADING)
        } else {
            this.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        }
        val tag = BaseViewModel.generateRandomTag()
        // The tag is generated once and passed both to the repository call and to the
        // subscription.
        subscribeWithCallback(walletRepo.getWalletBalance(1, tag), WalletDispatcher(this, 6), CallbackDispatcher(this, 1), false, tag)
    }

    /** True when the list has items, so it may replace the shown transactions. */
    fun hasTransactions(list: ArrayList<LastTransactions>?): Boolean = !list.isNullOrEmpty()
}
