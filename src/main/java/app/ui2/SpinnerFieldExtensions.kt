package app.ui2

import app.util.LiveDataFactory
import com.evneren.master4d.common.view.CustomSpinnerEditText
import io.reactivex.rxjava3.core.Observable

// The names the wallet screens use for CustomSpinnerEditText's own helpers.

/** Taps on the field, at most one per 500 ms. */
fun CustomSpinnerEditText.getThrottleClick(): Observable<Unit> = LiveDataFactory.throttleClick(this, 500L)

/** Shows the picked option's text in the field. */
fun CustomSpinnerEditText.setSpinnerText(text: String?) = setEditTextText(text)

/** Shows the chosen entry's text in the field. */
fun CustomSpinnerEditText.setSpinnerData(text: String?) = setEditTextText(text)
