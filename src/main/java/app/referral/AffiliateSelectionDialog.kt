/*
 * Shows a list of affiliates in a dialog, lets the user pick one and confirm it, then closes.
 * Clicks and taps flow into the view model as inputs. Its outputs fill the list, turn the confirm
 * button on or off and dismiss the dialog. Every subscription is made before viewReadySignal fires
 * at the end of onViewCreated, so the load it starts only delivers results to subscribers that
 * already exist.
 */
package app.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.affiliate.AffiliateAdapter
import app.referral2.SelectAffiliateViewModel as AffiliateSelectionViewModel
import app.ui3.BaseDialogFragment
import app.util.LifecycleCancelObserver
import app.util.clicks
import app.util.eventSubject
import app.util.mutable
import app.databinding.DialogFragmentAffiliateSelectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AffiliateSelectionDialog : BaseDialogFragment() {

    private val viewModel: AffiliateSelectionViewModel by viewModel()
    /**
     * One adapter instance is both the list's adapter and the source of item clicks, so both reads
     * of adapterState.value must return the same object.
     */
    val adapterState = AffiliateAdapter().mutable
    val confirmSignal = eventSubject<Unit>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        (this.binding!! as DialogFragmentAffiliateSelectionBinding).affiliateGroupRecyclerView.adapter =
            adapterState.value

        setupViewModel(viewModel)

        // Inputs
        val binding = this.binding!! as DialogFragmentAffiliateSelectionBinding
        viewModel.lifecycleInput.onNext(dialogLifecycle())
        // Loading waits for viewReadySignal rather than running here, so it starts only after the
        // output subscriptions below are in place.
        viewModel.subscribeSafely(viewReadySignal) { viewModel.loadAffiliates() }
        // The non-null assertion throws here if adapterState.value returns null.
        viewModel.subscribeSafely(adapterState.value!!.itemClick) { viewModel.selectAffiliate(it) }
        viewModel.subscribeSafely(binding.confirmButton.clicks(500L)) { viewModel.submitSelection() }
        viewModel.subscribeSafely(confirmSignal) { viewModel.confirmSelection() }

        // Outputs
        val b2 = this.binding!! as DialogFragmentAffiliateSelectionBinding
        subscribeTo(viewModel.affiliateList) { adapterState.value?.setItems(it) }
        // Submitting is only reachable while the view model keeps this button enabled.
        subscribeTo(viewModel.confirmEnabled) { b2.confirmButton.isEnabled = it }
        // A result and a close event both just dismiss, and neither passes data back through this
        // dialog.
        subscribeTo(viewModel.selectionResult) { dismiss() }
        subscribeTo(viewModel.closeEvent) { dismiss() }
        // The picked group is confirmed at once: the confirm button is the user's confirmation.
        subscribeTo(viewModel.confirmRequest) { confirmSignal.onNext(Unit) }

        viewReadySignal.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogFragmentAffiliateSelectionBinding.inflate(inflater, container, false)

    fun dialogLifecycle(): LifecycleCancelObserver = provideLifecycle()
}
