package app.memberreport

import android.view.View
import app.databinding.SearchListBinding

/** The retry action of the member report error snack bar: the report is loaded again. */
class MemberReportSnackBarAction(val binding: SearchListBinding, val fragment: MemberReportFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.retrySubject.onNext(Unit)
    }
}
