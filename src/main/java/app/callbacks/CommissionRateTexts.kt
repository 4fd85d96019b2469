package app.callbacks

import app.referral2.AddCommPlanViewModel
import com.evneren.master4d.server.response.SideCommRate

// The names the slider case of ActionDispatcher (11) gives the add-plan view model's state.

/** A percentage text holder that takes the rate as a number. */
internal class RateText(private val target: io.reactivex.rxjava3.subjects.BehaviorSubject<String>) {
    val value: Double? get() = target.value?.removeSuffix("%")?.toDoubleOrNull()
    fun onNext(rate: Double) = target.onNext("$rate%")
}

/** The friend's share: what is left of the rate's total. */
internal val AddCommPlanViewModel.remainingRate get() = RateText(friendCommissionPercent)

/** The selected rate's total. */
internal val AddCommPlanViewModel.totalRate get() = RateText(totalCommission)

/** The member's own share, which the slider shows. */
internal val AddCommPlanViewModel.selectedAmount get() = slotLevel

/** Shows the split of the rate just changed again. */
internal class RateEvent(private val viewModel: AddCommPlanViewModel) {
    fun onNext(rate: SideCommRate) = viewModel.toggleRadioButton(viewModel.selectedIndex.value ?: 0)
}

internal val AddCommPlanViewModel.selectedRateEvent get() = RateEvent(this)
