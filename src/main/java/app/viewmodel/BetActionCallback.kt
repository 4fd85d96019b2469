package app.viewmodel

import app.util.DialogCallback

/** A common dialog's callback whose positive button is the bet action and negative one a dismissal. */
interface BetActionCallback : DialogCallback {
    fun notifyBetAction()
    fun onDismissed()

    override fun onPositiveClick() = notifyBetAction()

    override fun onNegativeClick() = onDismissed()
}
