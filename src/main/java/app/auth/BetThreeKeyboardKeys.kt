package app.auth

import app.databinding.KeyboardBinding
import com.google.android.material.textview.MaterialTextView

// The four letter keys of the Bet 3 keyboard that KeyboardBinding exposes (G, #, L, Y), under the
// names SwitchConsumer shows and hides them by.
val KeyboardBinding.keyOne: MaterialTextView get() = btn1
val KeyboardBinding.keyTwo: MaterialTextView get() = btn2
val KeyboardBinding.keyThree: MaterialTextView get() = btn3
val KeyboardBinding.keyFour: MaterialTextView get() = btn4
