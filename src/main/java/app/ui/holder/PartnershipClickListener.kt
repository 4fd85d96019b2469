package app.ui.holder

import android.view.View

/** A tap on a partner's button selects that partner's row. */
class PartnershipClickListener(
    private val selectedPosition: io.reactivex.rxjava3.subjects.BehaviorSubject<Int?>,
    private val holder: PartnershipViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        selectedPosition.onNext(holder.bindingAdapterPosition)
    }
}
