/*
 * Builds the settings screen and connects it to SettingViewModel in both directions.
 * inflateBinding inflates fragment_setting and fills a FragmentSettingBinding with every required
 * child view. onViewCreated then feeds inputs into the view model: row clicks, errorSubject, the
 * fragment's two signal subjects and signalManager.signal. Next it subscribes the view model's
 * state streams to consumers that hold the binding, and its event streams to consumers that hold
 * the fragment. The final errorSubject emission comes only after all of these subscriptions exist.
 */
package app.intentextras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.evneren.master4d.R
import app.callback.ActionConsumer2
import app.callback.CallbackDispatcher
import app.callback.CallbackDispatcher2
import app.callback.CallbackDispatcher3
import app.callback.CallbackDispatcher4
import app.callback.CallbackDispatcher5
import app.callback.DispatchListener
import app.callback.EventCallback
import app.callback.EventConsumer
import app.callback.FieldChangeListener
import app.callback.UiActionCallback
import app.callbacks.ActionDispatcher
import app.databinding.FragmentSettingBinding
import app.dispatch.ActionCallback
import app.dispatch.DispatchConsumer
import app.dispatch.DispatchHandler
import app.dispatch.DispatchObserver
import app.util.LiveDataFactory
import app.viewmodel.AboutUsConsumer
import app.viewmodel.AppUpdateConsumer
import app.viewmodel.ChangePasswordConsumer
import app.viewmodel.DualEventConsumer
import app.viewmodel.PrivacyPolicyConsumer
import app.viewmodel.SettingViewModel
import app.viewmodel.SignalEventConsumer
import app.viewmodel.TabEventConsumer
import app.viewmodel.TermsConsumer
import app.ui3.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingFragment : BaseBindingFragment() {

    /**
     * Resolved lazily through Koin on first access; the first read is in onViewCreated, after the
     * view exists.
     */
    private val viewModel: SettingViewModel by viewModel()
    /**
     * Neither subject is emitted on in this class. Anything that emits on them reaches the view
     * model through the subscribeLight calls near the end of the input wiring (TermsConsumer 1 and
     * AboutUsConsumer 1).
     */
    val logoutSignal = LiveDataFactory.createSubject()
    val clearCacheSignal = LiveDataFactory.createSubject()

    override fun inflateBinding(inflater: LayoutInflater,container: ViewGroup?):ViewBinding {
        // The cast requires the layout's root to be a LinearLayout, or inflation fails here.
        // Passing false leaves attaching the root to the fragment machinery.
        val root = inflater.inflate(R.layout.fragment_setting, container, false) as LinearLayout
        // A missing child view fails with the resource name of its id.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Arguments are positional, so their order must match FragmentSettingBinding's
        // constructor. Each requireView call takes its view type from the parameter it fills.
        return FragmentSettingBinding(
            root,
            requireView(R.id.aboutUsLinearLayout),
            requireView(R.id.blogLinearLayout),
            requireView(R.id.changeAppIconLayout),
            requireView(R.id.changeDisplayLayout),
            requireView(R.id.changeLanguageLinearLayout),
            requireView(R.id.changePasswordLinearLayout),
            requireView(R.id.clearCacheLinearLayout),
            requireView(R.id.contactUsLinearLayout),
            requireView(R.id.currencyImageView),
            requireView(R.id.currencyLayout),
            requireView(R.id.howToEarnLinearLayout),
            requireView(R.id.logoutLinearLayout),
            requireView(R.id.notificationLinearLayout),
            requireView(R.id.privacyPolicyLinearLayout),
            requireView(R.id.pushNotificationSwitchButton),
            requireView(R.id.termConditionLinearLayout),
            requireView(R.id.troubleshootNotificationLinearLayout),
            requireView(R.id.versionUpdateLinearLayout),
            requireView(R.id.versionUpdateTextView),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        // inflateBinding returns the plain ViewBinding type, so it is cast back to the
        // FragmentSettingBinding built there.
        val binding = binding as FragmentSettingBinding
        val viewModel = viewModel
        viewModel.uiState.onNext(disposeBag)
        // errorSubject is wired first, so the emission at the end of this method already has this
        // listener.
        viewModel.subscribeLight(errorSubject, FieldChangeListener(viewModel,17))
        // Every row's clicks go through throttleClicks with the same 500L argument. Several
        // consumer classes serve two rows and are told apart only by their second argument. For
        // example, DualEventConsumer with 0 handles howToEarn and with 1 handles changeDisplay.
        // When moving or adding rows, keep each number with its row.
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.howToEarnLinearLayout, 500L), DualEventConsumer(viewModel,0))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.changePasswordLinearLayout, 500L), ChangePasswordConsumer(viewModel,0))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.currencyLayout, 500L), TabEventConsumer(viewModel,0))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.changeLanguageLinearLayout, 500L), SignalEventConsumer(viewModel,0))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.privacyPolicyLinearLayout, 500L), PrivacyPolicyConsumer(viewModel,0))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.termConditionLinearLayout, 500L), TermsConsumer(viewModel,0))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.aboutUsLinearLayout, 500L), AboutUsConsumer(viewModel,0))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.contactUsLinearLayout, 500L), UiActionCallback(viewModel, 12))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.clearCacheLinearLayout, 500L), CallbackDispatcher4(viewModel, 15))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.versionUpdateLinearLayout, 500L), DispatchListener(viewModel,12))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.changeAppIconLayout, 500L), AppUpdateConsumer(viewModel,1))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.changeDisplayLayout, 500L), DualEventConsumer(viewModel,1))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.logoutLinearLayout, 500L), ChangePasswordConsumer(viewModel,1))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.notificationLinearLayout, 500L), TabEventConsumer(viewModel,1))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.blogLinearLayout, 500L), SignalEventConsumer(viewModel,1))
        viewModel.subscribeLight(LiveDataFactory.throttleClicks(binding.troubleshootNotificationLinearLayout, 500L), PrivacyPolicyConsumer(viewModel,1))
        // These two inputs come from the fragment's own subjects rather than views, but reach the
        // view model the same way as clicks.
        viewModel.subscribeLight(logoutSignal, TermsConsumer(viewModel,1))
        viewModel.subscribeLight(clearCacheSignal, AboutUsConsumer(viewModel,1))
        // The view model's signalManager.signal is routed back into the view model through
        // AppUpdateConsumer 0. AppUpdateConsumer 1 is already used for the app-icon row.
        viewModel.subscribeLight(viewModel.signalManager.signal, AppUpdateConsumer(viewModel,0))
        // binding1 and viewModel1 are the same objects as binding and viewModel above, just read
        // again.
        val binding1 = (this.binding as FragmentSettingBinding)
        val viewModel1 = viewModel

        // State outputs: four of them drive consumers built around the binding. versionInfo is the
        // exception and goes to a consumer built around the fragment.
        val isLoading = viewModel1.isLoading
        val errorMessage2 = viewModel1.errorMessage2
        val versionInfo = viewModel1.versionInfo
        val isRefreshing = viewModel1.isRefreshing
        val currency = viewModel1.currency

        // A class is not tied to one target. DispatchListener takes the view model with 12 for the
        // version row, but the fragment with 6 here. So both the receiver and the number decide
        // which consumer is meant.
        versionInfo.subscribeWithErrorLog(DispatchListener(this, 6))
        isLoading.subscribeWithErrorLog(CallbackDispatcher5(binding1, 8))
        errorMessage2.subscribeWithErrorLog(EventConsumer(binding1, 10))
        isRefreshing.subscribeWithErrorLog(CallbackDispatcher(binding1, 7))
        currency.subscribeWithErrorLog(CallbackDispatcher2(binding1, 10))

        // Event outputs from here on are consumed by classes built around the fragment, not the
        // binding.
        val viewModel2 = viewModel
        val UiEvent = viewModel2.uiEvent
        val refreshEvent = viewModel2.refreshEvent
        val logoutEvent = viewModel2.logoutEvent
        val cancelEvent = viewModel2.cancelEvent
        val languageEvent = viewModel2.languageEvent
        val themeEvent = viewModel2.themeEvent
        val termsEvent = viewModel2.termsEvent
        val privacyEvent = viewModel2.privacyEvent
        val faqEvent = viewModel2.faqEvent
        val webPageEvent = viewModel2.webPageEvent
        val saveEvent = viewModel2.saveEvent
        val resetEvent = viewModel2.resetEvent
        val successEvent = viewModel2.successEvent
        val openEvent = viewModel2.openEvent
        val supportEvent = viewModel2.supportEvent

        // SettingEventConsumer and ProfileActionConsumer each appear twice, with 0 and 1, on
        // different events. As with the click rows, the number distinguishes the two uses.
        refreshEvent.subscribeWithErrorLog(SettingEventConsumer(this, 0))
        logoutEvent.subscribeWithErrorLog(ActionCallback(this, 9))
        cancelEvent.subscribeWithErrorLog(DispatchObserver(this, 8))
        languageEvent.subscribeWithErrorLog(SettingEventConsumer(this, 1))
        themeEvent.subscribeWithErrorLog(ProfileActionConsumer(this, 1))
        termsEvent.subscribeWithErrorLog(ProfileActionConsumer(this, 0))
        privacyEvent.subscribeWithErrorLog(ActionDispatcher(this, 6))
        faqEvent.subscribeWithErrorLog(EventCallback(this, 12))
        // UiActionCallback, CallbackDispatcher4 and FieldChangeListener were also used on the view
        // model above with different numbers. Here they take the fragment instead.
        webPageEvent.subscribeWithErrorLog(UiActionCallback(this, 8))
        saveEvent.subscribeWithErrorLog(CallbackDispatcher4(this, 8))
        successEvent.subscribeWithErrorLog(CallbackDispatcher3(this, 8))
        // resetEvent is subscribed after successEvent, even though it is read before it above.
        resetEvent.subscribeWithErrorLog(ActionConsumer2(this, 8))
        openEvent.subscribeWithErrorLog(FieldChangeListener(this, 9))
        supportEvent.subscribeWithErrorLog(DispatchConsumer(this, 9))
        // UiEvent is the first event stream read but the last one subscribed.
        UiEvent.subscribeWithErrorLog(DispatchHandler(this, 8))
        // Emitted once, after every subscription in this method exists, so the errorSubject
        // listener attached at the top receives it.
        errorSubject.onNext(Unit)
    }

}
