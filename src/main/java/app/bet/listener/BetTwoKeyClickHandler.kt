/*
 * Acts as a click callback that ignores the view and emits its fixed `position` to
 * `numberSelectedSubject` and then to `positionSubject`, in that order.
 */
package app.bet.listener

import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity

class BetTwoKeyClickHandler(
    val activity: BetTwoActivity,
    val position: Int,
) : (Any?) -> Any? {

    override fun invoke(view: Any?) {
        activity.numberSelectedSubject.onNext(position)
        activity.positionSubject.onNext(position)
    }
}
