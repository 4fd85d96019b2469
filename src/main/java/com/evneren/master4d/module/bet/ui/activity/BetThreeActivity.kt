/*
 * Runs a bet-entry screen whose text field is fed by the in-layout betThreeKeyboard instead of the
 * system soft keyboard, with buy, check-order, clear, ABS and toolbar actions. Clicks and text go
 * into relays or throttled click streams that BetThreeViewModel reads through its Input. The view
 * model answers through Output values that set the text, keyboard visibility, ABS switch, order
 * text and balance, and through Events that move the cursor, show toasts or close the screen. The
 * back key depends on keyboard visibility: it hides the keyboard first and only then leaves.
 * Binding must be set before the view model is wired, and readySubject fires last.
 */
package com.evneren.master4d.module.bet.ui.activity

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.bet.listener.BetThreeOrderFocusListener
import app.databinding.BetInputBinding
import app.bet.listener.DigitPrefixWatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.LiveDataFactory
import app.bet.BetThreeViewModel

class BetThreeActivity : BaseActivity() {

    private lateinit var binding: BetInputBinding

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<BetThreeViewModel>() }

    // Keyboard visibility requests
    private val backPressRelay = LiveDataFactory.createBehaviorSubject<Boolean>()
    val inputTextRelay = LiveDataFactory.createPublishSubject<String>()
    val checkOrderRelay = LiveDataFactory.createBehaviorSubject<String>()
    val toggleRelay = LiveDataFactory.createBehaviorSubject<String>()
    /**
     * Starts as false; each ABS card tap emits the opposite of the current value.
     */
    private val absSwitchRelay = LiveDataFactory.createDefaultBehaviorSubject(false)

    override fun shouldShowBackButton(): Boolean = false

    @get:JvmName("screenTitle") val toolbarTitle: String
        get() = ""
    override fun getToolbarTitle() = toolbarTitle

    override fun onBackPressed() {
        // While the custom keyboard is visible, back is consumed and false is sent on the
        // keyboardVisible input. The screen is left only once the keyboard view is GONE.
        if (binding.betThreeKeyboard.visibility == View.GONE) {
            super.onBackPressed()
            return
        }
        backPressRelay.onNext(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = BetInputBinding.inflate(layoutInflater)

        binding.toolbarLayout.titleTextView.text = getString(R.string.bet_3)
        val _editText = binding.betThreeInputEditText
        // Raw text input, selectable text and no soft input on focus keep the cursor and selection
        // working while the system keyboard stays hidden, so all input comes from
        // betThreeKeyboard.
        _editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        _editText.setTextIsSelectable(true)
        _editText.setShowSoftInputOnFocus(false)
        _editText.onFocusChangeListener = BetThreeOrderFocusListener(binding, 1)
        // Each touch focuses the field and sends true on the keyboardVisible input. Returning
        // false lets the EditText still handle the touch itself, for example to place the cursor.
        _editText.setOnTouchListener { _, _ ->
            binding.betThreeInputEditText.requestFocus()
            backPressRelay.onNext(true)
            false
        }
        _editText.addTextChangedListener(DigitPrefixWatcher(binding))

        // The buy tap sends the field's current text through toggleRelay, which the view model
        // reads as buyClick.
        LiveDataFactory.setThrottleClickListener(binding.buyButton, getActivityLifecycle()) {
            toggleRelay.onNext(binding.betThreeInputEditText.text.toString())
        }

        LiveDataFactory.setThrottleClickListener(binding.checkOrderImageView, getActivityLifecycle()) {
            checkOrderRelay.onNext(binding.betThreeInputEditText.text.toString())
        }

        LiveDataFactory.setThrottleClickListener(binding.absCardView, getActivityLifecycle()) {
            // value != true treats an unset value as false, so the first tap emits true. The
            // switch on screen changes only through output.absChecked.
            absSwitchRelay.onNext(absSwitchRelay.value != true)
        }

        // Set before setupViewModel, because its Input methods read binding for the throttled
        // click streams.
        this@BetThreeActivity.binding = binding
        setupBinding(binding)
        setupBaseViewModel(viewModel)

        setupViewModel()
        bindOutput()
        bindEvent()

        readySubject.onNext(Unit)
    }

    private fun setupViewModel() {
        viewModel.setupInput(object : BetThreeViewModel.Input {
            override fun activityLifecycle() = getActivityLifecycle()
            override fun onCreate() = readySubject
            override fun onResume() = resumeSubject
            override fun onRefresh() = refreshSubject
            override fun howToBetClick() =
                LiveDataFactory.throttleClick(binding.toolbarLayout.howToBetImageView, 500L)
            // Touches (true) and back presses (false) share this relay.
            override fun keyboardVisible() = backPressRelay
            override fun buyClick() = toggleRelay
            override fun clearClick() = LiveDataFactory.throttleClick(binding.clearButton, 500L)
            override fun keyboardToggleClick() = binding.betThreeKeyboard.toggleThrottleClick
            override fun refreshClick() =
                LiveDataFactory.throttleClick(binding.toolbarLayout.toolbarRefreshImageView, 500L)
            override fun checkOrderClick() = checkOrderRelay
            override fun absSwitchClick() = absSwitchRelay
            override fun backClick() = LiveDataFactory.throttleClick(binding.toolbarLayout.backImageView, 500L)
        })
    }

    private fun bindOutput() {
        val output = viewModel.getOutput()
        // setText also fires the field's TextWatcher, so DigitPrefixWatcher sees text set by the
        // view model as well as typed text.
        subscribeTo(output.inputText) { binding.betThreeInputEditText.setText(it) }
        subscribeTo(output.clearInput) { binding.betThreeInputEditText.text?.clear() }
        subscribeTo(output.absChecked) { binding.absSwitchButton.isChecked = it }
        // onBackPressed reads this visibility, so this output decides whether back hides the
        // keyboard or leaves the screen.
        subscribeTo(output.keyboardVisible) {
            binding.betThreeKeyboard.visibility = if (it) View.VISIBLE else View.GONE
        }
        subscribeTo(output.checkOrderText) { binding.checkOrderTextView.text = it }
        subscribeTo(output.balanceText) { binding.toolbarLayout.balanceTextView.text = it }
        subscribeTo(output.absVisible) { binding.absCardView.visibility = if (it) View.VISIBLE else View.GONE }
    }

    private fun bindEvent() {
        val event = viewModel.getEvent()
        // The index must lie between 0 and the current text length, or EditText throws
        // IndexOutOfBoundsException.
        subscribeTo(event.inputSelection) { binding.betThreeInputEditText.setSelection(it) }
        subscribeTo(event.showMessage) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Returns RESULT_OK to the caller before closing, unlike finishActivity below, which only
        // closes.
        subscribeTo(event.placeBetSuccess) {
            setResult(RESULT_OK)
            finish()
        }
        subscribeTo(event.finishActivity) { finish() }
        subscribeTo(event.openHowToBet, app.ui3.EventConsumer(this, 4))
    }

    /** The ABS switch state, which ApiResponseHandler case 11 flips. */
    val absSwitchState get() = absSwitchRelay
}
