package app.ui2

import android.content.DialogInterface
import app.databinding.PagerContentBinding

/** The OK button of the history error dialog: the list is loaded again. */
class HistoryClickListener(val binding: PagerContentBinding, val fragment: HistoryFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.retrySubject.onNext(Unit)
    }
}
