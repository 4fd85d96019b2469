/*
 * Turns taps on a custom on-screen keypad into edits of a text field through an InputConnection,
 * and reports them on the event bus. The constructor wires every key to onClick and maps each
 * character key's view id to the text it types. setInputConnection must run before the first tap,
 * because inputConnections is lateinit. Each tap vibrates, then either emits a bare next or
 * collapse event, or edits the field and emits BET_TWO_KEYBOARD with the field's whole text under
 * STRING, so listeners get the full value rather than the single key.
 */
package com.evneren.master4d.common.view

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import com.evneren.master4d.R
import app.databinding.LayoutCustomBetTwoKeyboardBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.helpers.IntentEventBus as SignalManager
import app.ui5.VibrationPattern

class CustomBetTwoKeyboard : LinearLayout, View.OnClickListener, KoinComponent {

    /**
     * Maps key view ids to the text they commit. Next, Delete and the collapse icon have no entry
     * because onClick handles them by id.
     */
    private val keypadLabels = SparseArray<String>()
    lateinit var inputConnections: InputConnection

    lateinit var binding: LayoutCustomBetTwoKeyboardBinding
    /**
     * Koin resolves this on first use, not at construction.
     */
    private val signalManager: SignalManager by inject()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = LayoutCustomBetTwoKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

        binding.apply {
            keypad1.setOnClickListener(this@CustomBetTwoKeyboard)
            keypad2.setOnClickListener(this@CustomBetTwoKeyboard)
            keypad3.setOnClickListener(this@CustomBetTwoKeyboard)
            keypad4.setOnClickListener(this@CustomBetTwoKeyboard)
            keypad5.setOnClickListener(this@CustomBetTwoKeyboard)
            keypad6.setOnClickListener(this@CustomBetTwoKeyboard)
            keypad7.setOnClickListener(this@CustomBetTwoKeyboard)
            keypad8.setOnClickListener(this@CustomBetTwoKeyboard)
            keypad9.setOnClickListener(this@CustomBetTwoKeyboard)
            keypad0.setOnClickListener(this@CustomBetTwoKeyboard)
            keypadD.setOnClickListener(this@CustomBetTwoKeyboard)
            keypadHash.setOnClickListener(this@CustomBetTwoKeyboard)
            keypadAsterisk.setOnClickListener(this@CustomBetTwoKeyboard)
            keypadPlus.setOnClickListener(this@CustomBetTwoKeyboard)
            keypadNext.setOnClickListener(this@CustomBetTwoKeyboard)
            keypadDelete.setOnClickListener(this@CustomBetTwoKeyboard)
            keypadCollapseKeyboardImageView.setOnClickListener(this@CustomBetTwoKeyboard)
        }

        keypadLabels.put(R.id.keypad1, "1")
        keypadLabels.put(R.id.keypad2, "2")
        keypadLabels.put(R.id.keypad3, "3")
        keypadLabels.put(R.id.keypad4, "4")
        keypadLabels.put(R.id.keypad5, "5")
        keypadLabels.put(R.id.keypad6, "6")
        keypadLabels.put(R.id.keypad7, "7")
        keypadLabels.put(R.id.keypad8, "8")
        keypadLabels.put(R.id.keypad9, "9")
        keypadLabels.put(R.id.keypad0, "0")
        keypadLabels.put(R.id.keypadD, "D")
        keypadLabels.put(R.id.keypadHash, "#")
        keypadLabels.put(R.id.keypadAsterisk, "*")
        keypadLabels.put(R.id.keypadPlus, "+")
    }

    fun setInputConnection(inputConnection: InputConnection) {
        inputConnections = inputConnection
    }

    override fun onClick(view: View) {
        // Haptic feedback runs for every key, including Next and collapse.
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The API 26 branch uses the effect-based overload, while older devices get a plain 10 ms
        // vibration.
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationPattern.create())
        } else {
            v.vibrate(10)
        }
        when (view.id) {
            R.id.keypadNext -> {
                signalManager.emitEvent("BET_TWO_KEYBOARD_NEXT", null)
            }
            R.id.keypadDelete -> {
                // Flag 0 asks for plain text. A null result means there is no selection or no
                // support, and isNullOrEmpty treats both as no selection.
                val selectedText = inputConnections.getSelectedText(0)
                if (selectedText.isNullOrEmpty()) {
                    // no selection, so delete previous character
                    inputConnections.deleteSurroundingText(1, 0)
                } else {
                    // Committing an empty string replaces the selection, so a selected "123" is
                    // removed in one tap and the cursor lands where the selection began.
                    inputConnections.commitText("", 1)
                }
                // The field is read back after the edit so the event carries the result, for
                // example "1" after Delete on "12".
                val selectedTextInput = inputConnections.getExtractedText(ExtractedTextRequest(), 0)
                val finalText = selectedTextInput.text.toString()
                signalManager.emitEvent("BET_TWO_KEYBOARD") {
                    putExtra("STRING", finalText)
                }
            }
            R.id.keypadCollapseKeyboardImageView -> {
                signalManager.emitEvent("BET_TWO_KEYBOARD_COLLAPSE", null)
            }
            else -> {
                // Tapping keypad7, for example, looks up "7", and newCursorPosition 1 puts the
                // cursor after it.
                val label = keypadLabels.get(view.id)
                inputConnections.commitText(label, 1)
                val selectedTextInput = inputConnections.getExtractedText(ExtractedTextRequest(), 0)
                val finalText = selectedTextInput.text.toString()
                signalManager.emitEvent("BET_TWO_KEYBOARD") {
                    putExtra("STRING", finalText)
                }
            }
        }
    }
}
