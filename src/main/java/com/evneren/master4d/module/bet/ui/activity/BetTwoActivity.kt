/*
 * Runs a bet-entry screen with ten numbered input rows that are filled from a custom on-screen
 * keyboard instead of the system keyboard. User actions are pushed into subjects or throttled
 * click streams, and setupViewModel hands each one to a BetTwoViewModel handler through bindInput.
 * The view model's outputs come back through bindOutput and update the rows, the keyboards, the
 * buttons and the ABS switch. onCreate must set this.binding before setupView and the bind methods
 * run, because they all read it. It fires initialLoadSubject last, so onLoad reaches a view model
 * whose inputs are already wired.
 */
package com.evneren.master4d.module.bet.ui.activity

import android.os.Bundle
import android.text.InputType
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ui3.BaseActivity
import com.evneren.master4d.R
import com.google.android.material.textview.MaterialTextView
import app.databinding.BetKeyboardBinding
import app.databinding.EditTextRowBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createBehaviorSubject
import util.createDefaultBehaviorSubject
import util.createPublishSubject
import util.disposedBy
import util.setOnThrottledClickListener
import util.throttledClicks
import app.bet.BetTwoViewModel

class BetTwoActivity : BaseActivity() {
    lateinit var binding: BetKeyboardBinding

    private val viewModel: BetTwoViewModel by viewModel()

    /**
     * These are BehaviorSubjects, so each one replays its latest value to a subscriber that binds
     * later. numberSelectedSubject carries the index of a row whose clear icon was tapped.
     */
    val numberSelectedSubject = createBehaviorSubject<Int>()
    private val backPressedSubject = createBehaviorSubject<Unit>()
    private val intentTextSubject = createBehaviorSubject<String>()
    val positionSubject = createBehaviorSubject<Int>()
    private val inputTextSubject = createBehaviorSubject<String>()
    /**
     * Starts at false so the ABS state always has a current value, which the card click flips.
     */
    private val isEnabledSubject = createDefaultBehaviorSubject(false)
    private val clearSubject = createPublishSubject<Unit>()

    init {
        createPublishSubject<Unit>()
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun shouldShowBackButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is pushed before bindInput subscribes at setupViewModel. This still works
        // because the BehaviorSubject replays the value to the view model once it is bound.
        intent?.getStringExtra("STRING")?.let { intentTextSubject.onNext(it) }

        val binding = inflateBetTwo(layoutInflater)
        binding.toolbarLayout.titleTextView.text = getString(R.string.bet_2)

        // Rows are added only for indexes 0 to 9, so a child's index in this layout equals its row
        // index. The bindings for inputTextList, selectedPosition and clearInputEvent rely on
        // that.
        binding.betTwoItemLinearLayout.removeAllViews()

        // observeOn(mainThread) posts the loop instead of running it inline. As a result,
        // addNumberItem runs after onCreate has assigned this.binding, which it reads.
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                for (index in 0..9) {
                    addNumberItem(index)
                }
            }, { it.printStackTrace() })
            .disposedBy(getDisposeBag())

        binding.absCardView.setOnThrottledClickListener(getDisposeBag()) {
            // A missing value is treated as false, so the first tap sets ABS to true.
            isEnabledSubject.onNext(!(isEnabledSubject.value ?: false))
        }

        this.binding = binding
        setupView(binding)
        setupBaseViewModel(viewModel)
        setupViewModel()
        bindViewModelOutput()
        bindViewModelEvents()
        // Emitted only after every input is bound, so the merged load stream at setupViewModel
        // calls onLoad for it.
        initialLoadSubject.onNext(Unit)
        bindOutput(viewModel.toastMessage) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupViewModel() {
        val binding = this.binding
        val toolbar = binding.toolbarLayout
        viewModel.disposeBagSubject.onNext(getDisposeBag())
        viewModel.bindInput(intentTextSubject) { viewModel.onIntentString(it) }
        // Any of the three triggers (first load, reload or retry) leads to the same onLoad call.
        viewModel.bindInput(Observable.merge(initialLoadSubject, reloadSubject, retrySubject)) { viewModel.onLoad() }
        viewModel.bindInput(positionSubject) { viewModel.onPositionSelected(it) }
        viewModel.bindInput(inputTextSubject) { viewModel.onInputText(it) }
        viewModel.bindInput(toolbar.howToBetImageView.throttledClicks(500L)) { viewModel.onHowToBetClick() }
        viewModel.bindInput(numberSelectedSubject) { viewModel.onNumberSelected(it) }
        viewModel.bindInput(binding.clearButton.throttledClicks(500L)) { viewModel.onClearClick() }
        viewModel.bindInput(backPressedSubject) { viewModel.onBackPressed() }
        viewModel.bindInput(clearSubject) { viewModel.onClear() }
        viewModel.bindInput(binding.buyButton.throttledClicks(500L)) { viewModel.onBuyClick() }
        viewModel.bindInput(toolbar.toolbarRefreshImageView.throttledClicks(500L)) { viewModel.onRefreshClick() }
        viewModel.bindInput(binding.checkOrderImageView.throttledClicks(500L)) { viewModel.onCheckOrderClick() }
        viewModel.bindInput(isEnabledSubject) { viewModel.onAbsChecked(it) }
        viewModel.bindInput(toolbar.backImageView.throttledClicks(500L)) { viewModel.onBackClick() }
        viewModel.bindInput(viewModel.eventBus.events) { viewModel.onEvent(it) }
    }

    private fun bindViewModelOutput() {
        val binding = this.binding
        bindOutput(viewModel.betTwoKeyboardVisible) {
            binding.betTwoKeyboard.visibility = if (it) View.VISIBLE else View.GONE
        }
        bindOutput(viewModel.providerKeyboardVisible) {
            binding.providerKeyboard.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Entry i goes to row i. getChildAt returns null for an index past the last row, so extra
        // entries are skipped.
        bindOutput(viewModel.inputTextList) { list ->
            list.forEachIndexed { index, text ->
                binding.betTwoItemLinearLayout.getChildAt(index)
                    ?.findViewById<EditText>(R.id.inputTextView)
                    ?.setText(text)
            }
        }
        // For example, position 3 highlights the fourth row in the accent colour and greys the
        // other nine. A position outside 0..9 leaves every row grey.
        bindOutput(viewModel.selectedPosition) { position ->
            for (index in 0 until binding.betTwoItemLinearLayout.childCount) {
                if (index == position) {
                    updateItemColors(index, R.color.color_accent)
                } else {
                    updateItemColors(index, R.color.color_text_hint)
                }
            }
        }
        bindOutput(viewModel.errorMessage) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        bindOutput(viewModel.buyButtonEnabled) {
            binding.buyButton.isEnabled = it
        }
        bindOutput(viewModel.absChecked) {
            binding.absSwitchButton.isChecked = it
        }
        bindOutput(viewModel.orderCount) {
            binding.checkOrderTextView.text = it
        }
        bindOutput(viewModel.checkOrderVisible) {
            binding.checkOrderTextView.visibility = if (it) View.VISIBLE else View.GONE
        }
        bindOutput(viewModel.clearButtonEnabled) {
            binding.clearButton.isEnabled = it
        }
        bindOutput(viewModel.absCardVisible) {
            binding.absCardView.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The selected row takes the focus (and with it the keyboards), the pools fill the provider keyboard, and a
        // placed order opens its receipt
        bindOutput(viewModel.selectedItem, app.ui.ActionHandler(8, binding, this))
        bindOutput(viewModel.lotteryPools, app.login.EventConsumer(binding, 5))
        bindOutput(viewModel.betResult, app.events.ActionRouter(this, 6))
        bindOutput(viewModel.addedBet, app.bet.listener.BetTwoFieldUpdater(binding, 1))
    }

    private fun bindViewModelEvents() {
        val binding = this.binding
        // Empties only the row views. The view model's own bet state is not touched here.
        bindOutput(viewModel.clearInputEvent) {
            for (index in 0 until binding.betTwoItemLinearLayout.childCount) {
                binding.betTwoItemLinearLayout.getChildAt(index)
                    ?.findViewById<EditText>(R.id.inputTextView)
                    ?.setText("")
            }
        }
        // Hiding both keyboards here also changes how the next back press is handled in
        // onBackPressed.
        bindOutput(viewModel.hideKeyboardEvent) {
            binding.betTwoKeyboard.visibility = View.GONE
            binding.providerKeyboard.visibility = View.GONE
        }
        bindOutput(viewModel.openHowToBetEvent) {
            app.ui3.DispatchConsumer(this, 6).accept(it)
        }
        bindOutput(viewModel.finishEvent) {
            finish()
        }
        bindOutput(viewModel.clearFocusEvent) {
            currentFocus?.clearFocus()
        }
    }

    override fun onBackPressed() {
        // Back closes the keyboards before it closes the screen. While either keyboard is showing,
        // the press goes to the view model. Only when both are GONE does the activity handle it
        // normally.
        if (binding.betTwoKeyboard.visibility == View.GONE && binding.providerKeyboard.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            backPressedSubject.onNext(Unit)
        }
    }

    /**
     * Builds one row and wires its events to the given index. Index 0 is labelled "1." and starts
     * with the input text of bets[0], if that entry exists.
     */
    fun addNumberItem(index: Int) {
        val binding = this.binding
        val itemBinding = EditTextRowBinding.inflate(layoutInflater)
        binding.betTwoItemLinearLayout.addView(itemBinding.root)

        val numberTextView = itemBinding.numberTextView
        numberTextView.text = "${index + 1}."
        val inputEditText = itemBinding.inputTextView
        inputEditText.setText(viewModel.bets.value?.getOrNull(index)?.input)
        val clearImageView = itemBinding.clearImageView

        // Tapping the row's clear icon sends the row index to onNumberSelected.
        clearImageView.setOnThrottledClickListener(getDisposeBag()) {
            numberSelectedSubject.onNext(index)
        }

        // With showSoftInputOnFocus off, the system keyboard stays hidden, while a selectable text
        // input still keeps a cursor that the custom keyboard can type at.
        inputEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        inputEditText.setTextIsSelectable(true)
        inputEditText.showSoftInputOnFocus = false

        inputEditText.setOnFocusChangeListener { _, hasFocus ->
            app.bet.listener.BetTwoFocusListener(binding, inputEditText).onFocusChange(inputEditText, hasFocus)
            // On gaining focus, the row shows the bet keyboard and moves the cursor to the end of
            // the existing text.
            if (hasFocus) {
                binding.betTwoKeyboard.visibility = View.VISIBLE
                inputEditText.setSelection(inputEditText.length())
            }
        }
        // Each touch reports the row index first and then its current text. Returning false lets
        // the EditText still handle the touch, so it gains focus and places the cursor.
        inputEditText.setOnTouchListener { _, _ ->
            positionSubject.onNext(index)
            inputTextSubject.onNext(inputEditText.text.toString())
            false
        }

        // Disabling long clicks and using the menu-clearing callback together keep copy and paste
        // off the row.
        inputEditText.isLongClickable = false
        inputEditText.customSelectionActionModeCallback = selectionCallback

    }


    // Clearing the menu removes the copy and paste actions from text selection
    private val selectionCallback = object : ActionMode.Callback {
        // Returning true lets the selection mode start, so selection still works without any
        // actions.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            // No items remain in the menu, so no click is ever handled.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
    }

    /**
     * Sets the colour of a row's number and underline. The safe calls make an index with no row do
     * nothing.
     */
    fun updateItemColors(index: Int, color: Int) {
        val itemView = binding.betTwoItemLinearLayout.getChildAt(index)
        val numberTextView = itemView?.findViewById<MaterialTextView>(R.id.numberTextView)

        val horizontalLineView = itemView?.findViewById<View>(R.id.horizontalLineView)

        numberTextView?.setTextColor(ContextCompat.getColor(getResourceHelper().context, color))
        horizontalLineView?.setBackgroundColor(ContextCompat.getColor(getResourceHelper().context, color))
    }


    /** The ABS switch state under the name the callbacks dispatcher (case 6) flips it by. */
    val isExpanded get() = isEnabledSubject
}
