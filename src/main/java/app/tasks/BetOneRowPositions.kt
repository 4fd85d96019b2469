package app.tasks

import com.evneren.master4d.module.bet.ui.activity.BetOneActivity

// The names CallbackAdapter gives BetOneActivity's number-set row events: a row tap shows the
// row's A data (selectedTypeIndex), the first swipe action loads the row for editing
// (selectedAmount) and the second one reports the picked position (selectedPosition).
internal val BetOneActivity.roundNumberPosition get() = selectedTypeIndex
internal val BetOneActivity.boardPosition get() = selectedAmount
internal val BetOneActivity.selectedRound get() = selectedPosition
