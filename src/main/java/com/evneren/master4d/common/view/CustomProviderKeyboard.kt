/*
 * Shows lottery pools as keys in a RecyclerView and writes the code of a tapped pool into a text
 * field through an InputConnection, alongside Delete, Next and collapse keys. Edits are reported
 * as PROVIDER_KEYBOARD events carrying the field's full text under STRING, while Next and collapse
 * send bare events. Callers set the connection before any tap, call setupKeyboardProvider with the
 * pool list, and switch modes through setExpanded, which pushes flags into the adapter and
 * refreshes it. The pool-tap subscription lives in one disposable bag that is cleared on rebind
 * and on detach.
 */
package com.evneren.master4d.common.view

import app.ui.adapter.LotteryPoolAdapter
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import com.evneren.master4d.server.response.LotteryPool
import app.databinding.LayoutCustomProviderKeyboardBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable as Disposables
import functions.ErrorAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.helpers.IntentEventBus as SignalManager
import app.ui5.VibrationPattern

class CustomProviderKeyboard : LinearLayout, KoinComponent {

    var binding: LayoutCustomProviderKeyboardBinding

    /**
     * One adapter serves each keyboard, as both the RecyclerView's adapter and the source of
     * position clicks.
     */
    private val providerViewModel: LotteryPoolAdapter = LotteryPoolAdapter()
    lateinit var inputConnections: InputConnection
    private val signalManager: SignalManager by inject()

    /**
     * This bag holds only the positionClicks subscription.
     */
    private val disposables = Disposables()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = LayoutCustomProviderKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationPattern.create())
        } else {
            v.vibrate(10)
        }

        binding.collapseProviderKeyboardImageView.setOnClickListener {
            signalManager.emitEvent("PROVIDER_KEYBOARD_COLLAPSE", null)
        }
        binding.keypadProviderDelete.setOnClickListener {
            // isEmpty is true for both a null selection and an empty one.
            if (TextUtils.isEmpty(inputConnections.getSelectedText(0))) {
                // no selection, so delete previous character
                inputConnections.deleteSurroundingText(1, 0)
            } else {
                inputConnections.commitText("", 1)
            }
            // The field is re-read so the event carries its whole text, not only the deleted
            // change.
            val selectedTextInput = inputConnections.getExtractedText(ExtractedTextRequest(), 0)
            val finalText = selectedTextInput?.text.toString()
            signalManager.emitEvent("PROVIDER_KEYBOARD") {
                putExtra("STRING", finalText)
            }
        }
        binding.keypadProviderNext.setOnClickListener {
            signalManager.emitEvent("PROVIDER_KEYBOARD_NEXT", null)
        }
    }

    /**
     * For example, setExpanded(true) pushes is3pmMode false, isDisabledState false and
     * isEnabledState true, and false inverts all three. refresh runs after the three flags so it
     * sees the new values.
     */
    fun setExpanded(isExpanded: Boolean) {
        providerViewModel.apply {
            is3pmMode.onNext(!isExpanded)
            isDisabledState.onNext(!isExpanded)
            isEnabledState.onNext(isExpanded)
        }
        providerViewModel.refresh()
    }

    fun setInputConnection(inputConnection: InputConnection) {
        inputConnections = inputConnection
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Using clear rather than dispose keeps the bag usable, so setupKeyboardProvider can
        // subscribe again after the view reattaches.
        disposables.clear()
    }

    /**
     * Each call replaces the previous positionClicks subscription; it is also released on detach. The clicked
     * position indexes the same list passed to replaceItems.
     */
    fun setupKeyboardProvider(list: ArrayList<LotteryPool>?) {
        disposables.clear()
        providerViewModel.apply {
            // commits the code of the clicked pool into the field
            disposables += positionClicks.subscribe({
                val code = list?.get(it)?.code
                // A cursor position of 1 leaves the cursor after the inserted code.
                inputConnections.commitText(code.toString(), 1)
                val selectedTextInput = inputConnections.getExtractedText(ExtractedTextRequest(), 0)
                // The event carries the whole field text, not just the pool code that was added.
                val finalText = selectedTextInput?.text.toString()
                signalManager.emitEvent("PROVIDER_KEYBOARD") {
                    putExtra("STRING", finalText)
                }
            }, ErrorAction.onError, ErrorAction.onComplete)
        }
        binding.recyclerView.adapter = providerViewModel
        providerViewModel.replaceItems(list)
    }

    /** Enables every pool key (true) or only the 3pm ones (false), as setExpanded does. */
    fun setKeyboardEnabled(enabled: Boolean) = setExpanded(enabled)
}

/** Adds a subscription to the bag, as `disposables += ...` reads. */
private operator fun Disposables.plusAssign(disposable: io.reactivex.rxjava3.disposables.Disposable) {
    add(disposable)
}
