/*
 * Lets the user change the app's text size and its image and icon size with step buttons and
 * sliders, then save. setupListeners sends the layout's starting sizes to the view model and
 * forwards every click and slider change to it. The view model computes the new values, and
 * bindObservers writes them back into the sliders, the label's text size and the icon and image
 * layout params. binding must be assigned before these two methods run, and readySubject fires
 * last, so onReady sees the defaults already sent.
 */
package com.evneren.master4d.module.main.ui.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui3.BaseActivity
import com.evneren.master4d.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import app.databinding.ComplexFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LiveDataFactory
import app.util.ViewUtils
import app.viewmodel.ChangeDisplayFontSizeViewModel
import app.dispatch.ActionCallback
import androidx.viewbinding.ViewBindings as ViewFinder

class ChangeDisplayFontSizeActivity : BaseActivity() {

    /**
     * Read by setupListeners, bindObservers and the extension getters at the bottom; reading it
     * before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ComplexFormBinding
    private val viewModel: ChangeDisplayFontSizeViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getShouldShowBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_change_display_font_size, null, false)
        val decreaseDisplayImageView =
            ViewFinder.findChildViewById(view, R.id.decreaseDisplayImageView) as ImageView?
                ?: throw missingViewException(view, R.id.decreaseDisplayImageView)
        val decreaseFontImageView =
            ViewFinder.findChildViewById(view, R.id.decreaseFontImageView) as ImageView?
                ?: throw missingViewException(view, R.id.decreaseFontImageView)
        val displaySlider = ViewFinder.findChildViewById(view, R.id.displaySlider) as Slider?
            ?: throw missingViewException(view, R.id.displaySlider)
        val fontSlider = ViewFinder.findChildViewById(view, R.id.fontSlider) as Slider?
            ?: throw missingViewException(view, R.id.fontSlider)
        val iconImageView = ViewFinder.findChildViewById(view, R.id.iconImageView) as ImageView?
            ?: throw missingViewException(view, R.id.iconImageView)
        val imageView = ViewFinder.findChildViewById(view, R.id.imageView) as SimpleDraweeView?
            ?: throw missingViewException(view, R.id.imageView)
        val increaseDisplayImageView =
            ViewFinder.findChildViewById(view, R.id.increaseDisplayImageView) as ImageView?
                ?: throw missingViewException(view, R.id.increaseDisplayImageView)
        val increaseFontImageView =
            ViewFinder.findChildViewById(view, R.id.increaseFontImageView) as ImageView?
                ?: throw missingViewException(view, R.id.increaseFontImageView)
        val labelTextView = ViewFinder.findChildViewById(view, R.id.labelTextView) as MaterialTextView?
            ?: throw missingViewException(view, R.id.labelTextView)
        val saveButton = ViewFinder.findChildViewById(view, R.id.saveButton) as MaterialButton?
            ?: throw missingViewException(view, R.id.saveButton)
        val valueTextView = ViewFinder.findChildViewById(view, R.id.valueTextView) as MaterialTextView?
            ?: throw missingViewException(view, R.id.valueTextView)
        // Arguments are positional and must follow the constructor's parameter order; several
        // share a type, so a swap would still compile but bind the wrong view.
        val inflatedBinding = ComplexFormBinding(
            view as LinearLayout,
            decreaseDisplayImageView,
            decreaseFontImageView,
            displaySlider,
            fontSlider,
            iconImageView,
            imageView,
            increaseDisplayImageView,
            increaseFontImageView,
            labelTextView,
            saveButton,
            valueTextView
        )
        initViews(inflatedBinding)
        binding = inflatedBinding
        bindViewModel(viewModel)
        setupListeners()
        bindObservers()
        readySubject.onNext(Unit)
    }

    override fun getToolbarTitle(): String = getString(R.string.change_display_and_font_size)

    // Builds the same error a generated view binding throws for a missing child view.
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    private fun setupListeners() {
        val imageView: View = binding.imageView
        val iconImageView: View = binding.iconImageView
        val labelTextView = binding.labelTextView
        viewModel.uiState.onNext(disposeBag)
        // Initial sizes taken from the layout before any user change.
        viewModel.defaultTextSize.onNext(Pair(labelTextView.textSize, labelTextView.textSize))
        // A match_parent or wrap_content layout param is the constant -1 or -2 rather than a pixel
        // size, and that constant is what gets sent here.
        viewModel.defaultIconSize.onNext(
            Pair(iconImageView.layoutParams.width.toFloat(), iconImageView.layoutParams.height.toFloat())
        )
        viewModel.defaultImageSize.onNext(
            Pair(imageView.layoutParams.width.toFloat(), imageView.layoutParams.height.toFloat())
        )
        // onReady runs when readySubject fires at the end of onCreate, after the three defaults
        // above have been sent.
        viewModel.bindEvent(readySubject) { viewModel.onReady() }

        with(binding) {
            // The buttons never move a slider themselves; the view model decides the new value and
            // returns it through fontSliderValue or displaySliderValue. All five buttons go
            // through throttleClicks with the same 500L.
            viewModel.bindEvent(LiveDataFactory.throttleClicks(decreaseFontImageView, 500L)) {
                viewModel.onDecreaseFontClicked()
            }
            viewModel.bindEvent(LiveDataFactory.throttleClicks(increaseFontImageView, 500L)) {
                viewModel.onIncreaseFontClicked()
            }
            viewModel.bindEvent(ViewUtils.sliderChanges(fontSlider)) {
                viewModel.onFontSliderChanged(it)
            }
            viewModel.bindEvent(LiveDataFactory.throttleClicks(decreaseDisplayImageView, 500L)) {
                viewModel.onDecreaseDisplayClicked()
            }
            viewModel.bindEvent(LiveDataFactory.throttleClicks(increaseDisplayImageView, 500L)) {
                viewModel.onIncreaseDisplayClicked()
            }
            viewModel.bindEvent(ViewUtils.sliderChanges(displaySlider)) {
                viewModel.onDisplaySliderChanged(it)
            }
            viewModel.bindEvent(LiveDataFactory.throttleClicks(saveButton, 500L)) {
                viewModel.onSaveClicked()
            }
        }
    }

    private fun bindObservers() {
        with(binding) {
            // valueFrom, valueTo and stepSize must agree, so the span has to be a whole number of
            // steps: from 12 to 24 by 2 gives 12, 14 … 24, whereas a step of 5 leaves a remainder
            // that the Material Slider rejects.
            subscribeTo(viewModel.sizeRange) {
                fontSlider.valueFrom = it.fontMin
                fontSlider.valueTo = it.fontMax
                fontSlider.stepSize = it.fontStep
                displaySlider.valueFrom = it.displayMin
                displaySlider.valueTo = it.displayMax
                displaySlider.stepSize = it.displayStep
            }
            // The value must lie inside the range set above and on a step, for example 14 for
            // 12..24 by 2 but not 15, or the slider rejects it.
            subscribeTo(viewModel.fontSliderValue) { fontSlider.value = it }
            subscribeTo(viewModel.displaySliderValue) { displaySlider.value = it }
            subscribeTo(viewModel.labelTextSize) {
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }
            subscribeTo(viewModel.iconSize) {
                // Assigning layoutParams back, instead of only changing them in place, triggers a
                // new layout pass; toInt truncates, so 47.9 px becomes 47.
                iconImageView.layoutParams = iconImageView.layoutParams.apply {
                    width = it.first.toInt()
                    height = it.second.toInt()
                }
            }
            subscribeTo(viewModel.imageSize) {
                imageView.layoutParams = imageView.layoutParams.apply {
                    width = it.first.toInt()
                    height = it.second.toInt()
                }
            }
        }
        // A successful save restarts the app through the splash, so the new sizes apply.
        subscribeTo(viewModel.saveSuccess) { ActionCallback(this, 4).accept(it) }
    }
}

// The binding's views under the names this screen uses.
private val ComplexFormBinding.decreaseDisplayImageView get() = imgIconPlayerFour
private val ComplexFormBinding.decreaseFontImageView get() = imgIconPlayerFourRight
private val ComplexFormBinding.displaySlider get() = sliderFound
private val ComplexFormBinding.fontSlider get() = sliderPoint
private val ComplexFormBinding.iconImageView get() = imgIconPlayerFourRightItem
private val ComplexFormBinding.imageView get() = imgPlayerFour
private val ComplexFormBinding.increaseDisplayImageView get() = imgPlayerPlus
/**
 * These getters decide which binding field each handler and observer above uses;
 * increaseFontImageView, for example, is imgPlayerSub, so changing a mapping moves that behaviour
 * to another view.
 */
private val ComplexFormBinding.increaseFontImageView get() = imgPlayerSub
private val ComplexFormBinding.labelTextView get() = txtPlayerFound
private val ComplexFormBinding.saveButton get() = txtPlayerSend
private val ComplexFormBinding.valueTextView get() = txtPlayerFourName
