package app.bet.listener

import android.view.View
import app.databinding.BetOneKeyboardBinding

// The Bet 1 keyboard's number-set keys under the names the option listeners use: the save row
// shows while the number set is open, where Save is enabled and Add is not.
val BetOneKeyboardBinding.progressView: View get() = keypadSaveLinearLayout
val BetOneKeyboardBinding.valueFour: View get() = keypadSave
val BetOneKeyboardBinding.valueThree: View get() = keypadAdd
