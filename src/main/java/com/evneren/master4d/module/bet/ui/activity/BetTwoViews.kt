/*
 * Aliases BetKeyboardBinding's views under the bet-two screen's names and builds that binding by
 * hand from activity_bet_two. It also gives EditTextRowBinding accessors for its row views. The
 * aliases forward to binding fields, while the row accessors search the root on each read.
 */
package com.evneren.master4d.module.bet.ui.activity

import android.widget.EditText
import android.widget.ImageView
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import app.databinding.BetKeyboardBinding
import app.databinding.EditTextRowBinding
import app.databinding.ToolbarBinding
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomBetTwoKeyboard
import com.evneren.master4d.common.view.CustomProviderKeyboard
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

// The names BetTwoActivity gives the views of BetKeyboardBinding (activity_bet_two)
val BetKeyboardBinding.toolbarLayout: ToolbarBinding get() = headerView
val BetKeyboardBinding.betTwoItemLinearLayout: LinearLayout get() = detailsLayout
val BetKeyboardBinding.betTwoKeyboard: CustomBetTwoKeyboard get() = keyboard
val BetKeyboardBinding.absCardView: MaterialCardView get() = inputCard
val BetKeyboardBinding.absSwitchButton: SwitchCompat get() = toggleSwitch
val BetKeyboardBinding.clearButton: MaterialButton get() = firstButton
val BetKeyboardBinding.buyButton: MaterialButton get() = secondButton
val BetKeyboardBinding.checkOrderImageView: ImageView get() = iconImage
val BetKeyboardBinding.checkOrderTextView: MaterialTextView get() = titleText

/** Inflates activity_bet_two and binds its views. */
fun inflateBetTwo(inflater: LayoutInflater): BetKeyboardBinding {
    // The layout is inflated with no parent and is not attached to one. The cast fails if the
    // layout's root is not a RelativeLayout.
    val root = inflater.inflate(R.layout.activity_bet_two, null, false) as RelativeLayout
    // Searches only the root's descendants and throws with the resource name when an id is
    // missing, so a layout change fails here rather than later. Each call takes T from the
    // constructor parameter it feeds.
    fun <T : android.view.View> view(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    // The arguments are positional and must follow BetKeyboardBinding's constructor order.
    // toolbarLayout is an included layout, so it is wrapped by ToolbarBinding.bind rather than
    // passed as a raw view.
    return BetKeyboardBinding(
        root, view(R.id.absCardView), view(R.id.absSwitchButton), view(R.id.betTwoItemLinearLayout),
        view(R.id.betTwoKeyboard), view(R.id.clearButton), view(R.id.checkOrderImageView),
        view(R.id.checkOrderTextView), view(R.id.buyButton), view(R.id.providerKeyboard),
        view(R.id.betTwoDetailsLinearLayout), ToolbarBinding.bind(view(R.id.toolbarLayout))
    )
}

// The row views of item_edit_text_row, as BetTwoActivity names them
val EditTextRowBinding.numberTextView: MaterialTextView get() = root.findViewById(R.id.numberTextView)
val EditTextRowBinding.inputTextView: EditText get() = root.findViewById(R.id.inputTextView)
val EditTextRowBinding.clearImageView: ImageView get() = root.findViewById(R.id.clearImageView)
