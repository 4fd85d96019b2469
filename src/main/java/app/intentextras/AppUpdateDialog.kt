/*
 * Shows an app update dialog and connects it to AppUpdateViewModel in both directions. onCreate
 * turns the fragment arguments into values on cancelableEvent and versionEvent, and each onResume
 * fires dismissEvent. onViewCreated first hands those streams, along with throttled clicks on the
 * download button, Cancel and the download text, to the view model. It then subscribes the panel's
 * views and this dialog to the view model's download state, progress, path, file, error and
 * refresh streams. The panel's title and Cancel visibility are bound separately through FileUtils.
 */
package app.intentextras

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.callback.ActionConsumer2
import app.callback.CallbackDispatcher
import app.callback.CallbackDispatcher2
import app.callback.CallbackDispatcher3
import app.callback.CallbackDispatcher4
import app.callback.CallbackDispatcher5
import app.callback.DispatchListener
import app.callback.EventConsumer
import app.databinding.ActionPanelBinding
import app.navigation.ResultConsumer
import app.ui.ActionHandler
import app.ui3.BaseDialogFragment
import app.util.LiveDataFactory
import app.viewmodel.AppUpdateViewModel
import com.airbnb.lottie.LottieAnimationView
import com.evneren.master4d.R
import com.evneren.master4d.server.response.AppVersionCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppUpdateDialog : BaseDialogFragment() {

    /**
     * Resolved lazily through Koin's viewModel delegate, so the instance is created on first
     * access, which is the bindViewModel call in onViewCreated.
     */
    private val viewModel: AppUpdateViewModel by viewModel()
    /** The view model, for the panel set-up in FileUtils. */
    val updateViewModel get() = viewModel
    /**
     * Filled once from the fragment arguments in onCreate; the view model subscribes to it only
     * later, in onViewCreated.
     */
    val cancelableEvent = LiveDataFactory.create<Boolean>()
    val versionEvent = LiveDataFactory.create<AppVersionCover>()
    /**
     * Fires on every onResume, not only the first, so each return to the dialog reaches the view
     * model again.
     */
    val dismissEvent = LiveDataFactory.create<Unit>()

    /**
     * Inflates the layout without attaching it and looks up each child by id. A missing id throws
     * NullPointerException naming the resource, and a root that is not a LinearLayout fails the
     * cast on return.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_fragment_app_update, container, false)
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancelButton) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cancelButton)}")
        val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.downloadButton) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.downloadButton)}")
        val downloadLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.downloadLayout) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.downloadLayout)}")
        val downloadLottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.downloadLottieView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.downloadLottieView)}")
        val downloadTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.downloadTextView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.downloadTextView)}")
        val guideline1 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.guideline1)}")
        val guideline2 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.guideline2)}")
        val messageTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.messageTextView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.messageTextView)}")
        val titleTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.titleTextView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.titleTextView)}")
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.updateLayout) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.updateLayout)}")
        // The arguments are positional, so their order must follow ActionPanelBinding's
        // constructor; the view found under R.id.downloadButton goes in as confirmButton.
        return ActionPanelBinding(view as LinearLayout, confirmButton, cancelButton, downloadLayout, downloadLottieView, titleTextView, messageTextView, downloadTextView, linearLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, neither cancelableEvent nor versionEvent gets a value.
        arguments?.let { bundle ->
            val isCancelable = bundle.getBoolean("BOOLEAN")
            // getBoolean yields false when "BOOLEAN" is absent, so a bundle without that key still
            // emits false.
            cancelableEvent.onNext(isCancelable)
            // API 33 added the class-checked getParcelable; older releases use the untyped call
            // and a safe cast. On both paths an object of another type becomes null.
            val item = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("OBJECT", AppVersionCover::class.java)
            } else {
                bundle.getParcelable<Parcelable>("OBJECT") as? AppVersionCover
            }
            // A missing or mistyped version emits nothing, which leaves versionEvent without a
            // value.
            if (item != null) {
                versionEvent.onNext(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dismissEvent.onNext(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps cannot dismiss the dialog, whatever the "BOOLEAN" argument
        // says; that flag only travels to the view model.
        setCancelable(false)
        // Runs before any subscription below, all of which go through this view model.
        bindViewModel(viewModel)
        // binding is set by the base class, and !! throws if it is still null. The cast holds
        // because createBinding returns an ActionPanelBinding.
        val confirmButton = this.binding!! as ActionPanelBinding
        // Binds the panel's title and Cancel to the view model's version and force flag.
        FileUtils(this, confirmButton)
        // Hands the view's dispose bag to the view model's uiState before the subscribeLight calls
        // that follow.
        viewModel.uiState.onNext(createUiState())
        // From here on, the view feeds the view model, which is the target of every subscribeLight
        // call. The onCreate events were emitted before these calls, so whether they arrive
        // depends on how LiveDataFactory.create's streams serve late subscribers.
        viewModel.subscribeLight(cancelableEvent, CallbackDispatcher5(viewModel, 10))
        viewModel.subscribeLight(versionEvent, EventConsumer(viewModel, 13))
        // The download button, Cancel and the download text each go through throttledClicks with a
        // 500 ms window before reaching the view model.
        viewModel.subscribeLight(LiveDataFactory.throttledClicks(confirmButton.downloadButton, 500L), CallbackDispatcher(viewModel, 9))
        viewModel.subscribeLight(LiveDataFactory.throttledClicks(confirmButton.cancelButton, 500L), CallbackDispatcher2(viewModel, 14))
        viewModel.subscribeLight(dismissEvent, CallbackDispatcher3(viewModel, 9))
        viewModel.subscribeLight(LiveDataFactory.throttledClicks(confirmButton.downloadTextView, 500L), ActionConsumer2(viewModel, 11))

        val binding = this.binding!! as ActionPanelBinding
        // From here on, the view model feeds the view: each of its state streams updates the
        // panel's views or this dialog through subscribeTo.
        subscribeTo(viewModel.isDownloading, EventConsumer(binding, 9))
        subscribeTo(viewModel.progress, ResultConsumer(2, binding, this))
        subscribeTo(viewModel.downloadPath, ActionHandler(2, this, binding))
        subscribeTo(viewModel.isCancelled, CallbackDispatcher3(binding, 6))
        subscribeTo(viewModel.progressPercent, ActionConsumer2(binding, 7))
        subscribeTo(viewModel.downloadedFile, CallbackDispatcher4(this, 7))
        subscribeTo(viewModel.downloadError, DispatchListener(this, 5))
        subscribeTo(viewModel.refreshTrigger, CallbackDispatcher5(this, 7))

        // Emitted last, once every subscription above exists.
        retrySignal.onNext(Unit)
    }

    /** The dispose bag of this view, for the view model's subscriptions. */
    private fun createUiState() = disposeBag
}
