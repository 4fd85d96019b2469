/*
 * Aliases BetInputBinding's views under the bet-three screen's names and exposes the keyboard's
 * throttled collapse-key stream as a property. Every getter forwards to an existing field or
 * method, so an alias and the binding always point at the same view.
 */
package com.evneren.master4d.module.bet.ui.activity

import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import app.databinding.BetInputBinding
import app.databinding.ToolbarBinding
import com.evneren.master4d.common.view.CustomBetThreeKeyboard
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

// The names BetThreeActivity gives the views of BetInputBinding (activity_bet_three)
val BetInputBinding.toolbarLayout: ToolbarBinding get() = headerView
val BetInputBinding.betThreeInputEditText: EditText get() = amountField
/**
 * Typed as CustomBetThreeKeyboard, so this compiles only while the binding's keyboard field is
 * that class or a subclass.
 */
val BetInputBinding.betThreeKeyboard: CustomBetThreeKeyboard get() = keyboard
val BetInputBinding.absCardView: MaterialCardView get() = inputCard
val BetInputBinding.absSwitchButton: SwitchCompat get() = toggleSwitch
val BetInputBinding.buyButton: MaterialButton get() = submitButton
val BetInputBinding.checkOrderTextView: MaterialTextView get() = hintText

/** Taps on the keyboard's collapse key, at most one per 500 ms. */
val CustomBetThreeKeyboard.toggleThrottleClick get() = getToggleThrottleClick()
