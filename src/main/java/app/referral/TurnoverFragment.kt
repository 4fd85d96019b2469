/*
 * Shows the referrer link with copy and share buttons, driven by TurnoverViewModel. Loading starts
 * from setMenuVisibility(true) through errorSubject, so it runs again whenever the fragment is
 * marked visible. Copy and share clicks go to the view model, and its events come back to copy the
 * text or open the share sheet.
 */
package app.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.referral2.TurnoverViewModel
import app.ui3.BaseBindingFragment
import app.util.clicks
import app.databinding.FragmentTurnoverBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TurnoverFragment : BaseBindingFragment() {

    private val viewModel: TurnoverViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModel(viewModel)

        // Inputs
        val b2 =
            this.binding!! as FragmentTurnoverBinding
        viewModel.uiState.onNext(disposeBag)
        viewModel.subscribeSafely(errorSubject) { viewModel.loadReferral() }
        viewModel.subscribeSafely(b2.copyButton.clicks(500L)) { viewModel.copyReferralLink() }
        viewModel.subscribeSafely(b2.shareImageView.clicks(500L)) { viewModel.shareReferralLink() }

        // Outputs
        viewModel.copyEvent.subscribeWithErrorLog { copyToClipboard(null, it) }
        // The copy line above passes null where MyReferralFragment passes the referral_link
        // string. This line builds the same ACTION_SEND text/plain chooser as
        // MyReferralFragment.shareText.
        viewModel.shareEvent.subscribeWithErrorLog { startActivity(android.content.Intent.createChooser(android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, it), null)) }
        val b =
            this.binding!! as FragmentTurnoverBinding
        viewModel.referralInfo.subscribeWithErrorLog {
            // Only the link is shown, and no plan list is bound here.
            b.referralLinkTextView.text = it.referrerLink
        }
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // The emission reaches loadReferral through the subscription made in onViewCreated.
        if (visible) errorSubject.onNext(Unit)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTurnoverBinding.inflate(inflater, container, false)
}
