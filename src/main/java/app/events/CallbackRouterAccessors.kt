package app.events

import app.auth.LoginViewModel
import app.auth.RegisterViewModel
import app.databinding.BetKeyboardBinding
import app.helpers.SessionManager
import com.evneren.master4d.common.view.CustomBetTwoKeyboard
import com.evneren.master4d.server.body.CustomPlaceBetParam
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.WeakHashMap

// Names CallbackRouter (and its sibling dispatchers in this package) read members by, joined to
// the members that hold them.

/** Case 9: the stored CMS data (its contactUs list holds the WhatsApp bot link) comes from the session. */
val LoginViewModel.cmsDataManager: SessionManager get() = sessionManager

/** Case 9: the WhatsApp bot link goes to the login screen's WhatsApp signal, which opens it. */
val LoginViewModel.everydayWinEvent get() = whatsAppSignal

/** Case 10: the OTP field's validation. */
val RegisterViewModel.otpValidation get() = otpError

/** Case 15: the selected pools of a Bet 1 ticket. */
val CustomPlaceBetParam.pools get() = poolSide

/**
 * Case 11: counts this start of the app as one more launch, stores the count under
 * "LAUNCH_TIMES" and returns it (1 on the first launch).
 */
fun SessionManager.getLaunchTimes(): Int {
    val times = (sharedPreference.get(0, "LAUNCH_TIMES") as Int) + 1
    sharedPreference.put(times, "LAUNCH_TIMES")
    return times
}

/** Case 16: refresh(true) starts the list again from page 1; refresh(false) loads the next page. */
fun HistoryViewModel.refresh(fromFirstPage: Boolean) {
    firstLoad.onNext(fromFirstPage)
    loadHistory()
}

/** Case 13: the Bet 2 screen's custom keyboard. */
val BetKeyboardBinding.keyboardView: CustomBetTwoKeyboard get() = keyboard

/**
 * Case 13: the keyboard's popup (the key preview): whether it was clicked, closed or moved. The
 * how-to-play hint shows while the popup is closed.
 */
class KeyboardPopupState {
    val popupClick: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val popupClose: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    val popupMoveClick: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val howToPlayVisible: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /** Recomputes the how-to-play hint's visibility from the popup state. */
    fun howToPlayVisibility() {
        howToPlayVisible.onNext(popupClose.value == true && popupClick.value != true)
    }
}

private val popupStates = WeakHashMap<CustomBetTwoKeyboard, KeyboardPopupState>()

/** Case 13: the popup state of this keyboard, made on first use and kept as long as the view. */
val CustomBetTwoKeyboard.viewModel: KeyboardPopupState
    get() = synchronized(popupStates) { popupStates.getOrPut(this) { KeyboardPopupState() } }
