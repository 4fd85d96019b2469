/*
 * Shows the user's referral link, the current plan name and its commission plans, with copy,
 * share, add-plan and plan-pick actions. Input streams (visibility, refresh, load-more, clicks,
 * event-bus events) call view-model methods. Output streams fill the views, copy or share text,
 * open AffiliateSelectionDialog or launch the picker activity. Data loads when the fragment is
 * marked visible, not when its view is created.
 */
package app.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.ReferralAdapter
import app.referral2.MyReferralViewModel
import app.ui3.BaseBindingFragment
import app.util.clicks
import app.util.mutable
import app.databinding.FragmentMyReferralBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyReferralFragment : BaseBindingFragment() {

    private val viewModel: MyReferralViewModel by viewModel()

    private val adapterState = ReferralAdapter().mutable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.binding!! as FragmentMyReferralBinding).recyclerView.adapter = adapterState.value

        setContent(viewModel)

        // Inputs
        val binding = this.binding!! as FragmentMyReferralBinding
        viewModel.lifecycleInput.onNext(fragmentLifecycle())
        // visibleSignal is fed by setMenuVisibility below, so the referral data reloads on every
        // show rather than once.
        viewModel.subscribeSafely(visibleSignal) { viewModel.loadReferral() }
        viewModel.subscribeSafely(refreshSignal) { viewModel.refresh() }
        viewModel.subscribeSafely(loadMoreSignal) { viewModel.loadMore() }
        viewModel.subscribeSafely(binding.copyButton.clicks(500L)) { viewModel.copyReferralLink() }
        viewModel.subscribeSafely(binding.shareImageView.clicks(500L)) { viewModel.shareReferralLink() }
        viewModel.subscribeSafely(binding.addPlanImage.clicks(500L)) { viewModel.addPlan() }
        // throttleClick is the private extension at the bottom of the class, the same clicks(500L)
        // the buttons above use.
        viewModel.subscribeSafely(binding.planEdiText.throttleClick) { viewModel.selectPlan() }
        viewModel.subscribeSafely(viewModel.eventBus.events) { viewModel.handleEvent(it) }

        // Outputs
        val b2 = this.binding!! as FragmentMyReferralBinding
        // One emission updates all three views; link and plans come through the file-level
        // extension properties, which read link and commRateData.
        subscribeSafely(viewModel.referralInfo) {
            b2.referralLinkTextView.text = it.referralLink
            b2.planEdiText.setText(it.name)
            adapterState.value?.setItems(it.plans)
        }
        subscribeSafely(viewModel.copyEvent) { copyToClipboard(it) }
        subscribeSafely(viewModel.shareEvent) { shareText(it) }
        // A new dialog is built for each event and attached to childFragmentManager with no tag,
        // so it lives as a child of this fragment.
        subscribeSafely(viewModel.addPlanEvent) { AffiliateSelectionDialog().show(childFragmentManager, null) }
        subscribeSafely(viewModel.planPickerEvent) { showPlanPicker(it) }
        subscribeSafely(viewModel.addPlanClick, app.callback.CallbackDispatcher4(this, 17))
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) visibleSignal.onNext(Unit)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMyReferralBinding.inflate(inflater, container, false)

    /** Binds the view model's shared outputs (loading, messages) to this screen. */
    private fun setContent(viewModel: app.ui3.BaseViewModel) = bindViewModel(viewModel)

    private val loadMoreSignal get() = loadMoreTrigger

    /**
     * The referral_link string goes in as the first argument next to the text, where
     * TurnoverFragment passes null.
     */
    private fun copyToClipboard(text: String) = copyToClipboard(getString(com.evneren.master4d.R.string.referral_link), text)

    /** Opens the system share sheet with the text. */
    private fun shareText(text: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, text)
        // createChooser with a null title shows the system chooser even when a default app for
        // ACTION_SEND is set.
        startActivity(android.content.Intent.createChooser(intent, null))
    }

    /** The plan list goes to SpinnerPickerActivity; its choice comes back on the event bus. */
    private fun showPlanPicker(model: com.evneren.master4d.base.SpinnerModel) {
        val intent = android.content.Intent(requireContext(), com.evneren.master4d.common.activity.SpinnerPickerActivity::class.java)
        // putExtra takes the model only because SpinnerModel is Parcelable or Serializable, and
        // the activity must read it back under the same OBJECT key.
        intent.putExtra("OBJECT", model)
        startActivity(intent)
    }

    private val View.throttleClick get() = clicks(500L)
}

private val com.evneren.master4d.server.response.AffiliateGroupData.referralLink get() = link
private val com.evneren.master4d.server.response.AffiliateGroupData.plans get() = commRateData
