/*
 * Renames ItemButtonRowBinding's generic views to the names the bet-one confirmation screen uses.
 * Each getter returns the binding's own field, so no view lookup happens.
 */
package com.evneren.master4d.module.bet.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BetListBinding
import app.databinding.ItemButtonRowBinding
import com.google.android.material.button.MaterialButton

// The names BetOneConfirmationActivity gives the views of ItemButtonRowBinding
// (activity_bet_one_confirmation)
val ItemButtonRowBinding.poolRecyclerView: RecyclerView get() = recyclerView
val ItemButtonRowBinding.numberListLayout: BetListBinding get() = listContainer
val ItemButtonRowBinding.confirmButton: MaterialButton get() = actionButton
val ItemButtonRowBinding.dateTextView: TextView get() = messageText
/**
 * Reaches into the nested list binding that numberListLayout returns.
 */
val BetListBinding.numberListRecyclerView: RecyclerView get() = betNumberRecyclerView
