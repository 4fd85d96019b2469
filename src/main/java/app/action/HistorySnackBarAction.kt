package app.action

import android.view.View
import app.databinding.PagerContentBinding
import app.ui2.HistoryFragment

/** The retry action of the history error snack bar: the list is loaded again. */
class HistorySnackBarAction(val binding: PagerContentBinding, val fragment: HistoryFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.retrySubject.onNext(Unit)
    }
}
