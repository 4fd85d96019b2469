/*
 * Base for the app's view-binding dialogs: every subclass gets a non-cancelable, untitled dialog
 * on a transparent window whose width ViewUtils sets, plus shared loading, empty, fail and
 * no-internet layouts that showLayout switches between. A subclass supplies createBinding;
 * onCreateView stores the binding, and onViewCreated finds the shared state views by id.
 * bindViewModel and the subscribeTo family turn view model observables into UI actions. Every
 * subscription goes into disposeBag, which onCreate creates and onDestroy disposes, so onCreate
 * must run before any subscribe call. The progress dialog reference is dropped when a state layout
 * is shown or the view is destroyed.
 */
package app.ui3

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.events.ConsumerDispatcher
import app.events.ResultDispatcher
import app.events.SuccessDispatcher
import app.helpers.DeviceInfo
import app.helpers.DisplayHelper
import app.helpers.IntentEventBus
import app.helpers.NetworkChecker
import app.helpers.ResourceResolver
import app.helpers.SessionHolder
import app.helpers.SessionManager
import app.util.DebugUtils
import app.util.LifecycleCancelObserver
import app.util.LiveDataFactory
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.button.MaterialButton
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject

/**
 * Subclasses only implement createBinding. onCreateView and onDestroy are final, so overriding
 * cannot skip the dialog window setup or the disposal of subscriptions.
 */
abstract class BaseDialogFragment: DialogFragment() {
    /**
     * Koin's inject returns a Lazy, so each service is looked up in the container only when its
     * value is first read, not when the fragment is constructed.
     */
    private val lazyUserViewModel = inject<SessionManager>()
    val lazyLottoService = inject<DisplayHelper>()
    private val lazyVersionService = inject<IntentEventBus>()
    val lazyAccountService = inject<ResourceResolver>()
    private val lazyWalletService = inject<NetworkChecker>()
    private val lazyBetService = inject<DeviceInfo>()
    private val lazyRepository = inject<SessionHolder>()
    val retrySignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.createSubject()
    /**
     * Emits Unit each time the user pulls the swipe layout, wired in onViewCreated; subscribers
     * decide what to reload.
     */
    val refreshSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.createSubject()

    init {
        // created but not kept
        LiveDataFactory.createSubject<Unit>()
    }

    val closeSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.createSubject()

    init {
        // created but not kept
        LiveDataFactory.createSubject<Unit>()
    }

    val googleApi: GoogleApiAvailabilityLight = GoogleApiAvailabilityLight.getInstance()

    /**
     * Set only in onCreate, and only when an activity is attached and not finishing; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentContext: Context

    /**
     * Holds the binding from onCreateView until onDestroyView clears it, so it is non-null only
     * while the view exists.
     */
    @JvmField
    var binding: ViewBinding? = null

    /**
     * Cleared by showLayout and by onDestroyView after dismissal, so a later loading state has to
     * create a new dialog.
     */
    @JvmField
    var progressDialog: LottieLoadingDialogFragment? = null
    /**
     * These are open, but onViewCreated still overwrites them with findViewById results, which are
     * null when the layout has no view with that id.
     */
    open var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null
    open var connectionRootLayout: RelativeLayout? = null
    open var loadingLayout: LinearLayout? = null
    open var emptyLayout: LinearLayout? = null

    @JvmField
    var failLayout: LinearLayout? = null
    var retryButton: MaterialButton? = null

    @JvmField
    var noInternetLayout: LinearLayout? = null
    @JvmField
    var noInternetRetryButton: MaterialButton? = null
    /**
     * Lateinit: valid only from onCreate onward, so subscribeTo and its aliases must not be called
     * earlier.
     */
    lateinit var disposeBag: LifecycleCancelObserver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to ON_DESTROY, and onDestroy also disposes it explicitly before
        // calling super.
        this.disposeBag = LifecycleCancelObserver(this, Lifecycle.Event.ON_DESTROY)
        if (activity != null && !requireActivity().isFinishing) {
            this.fragmentContext = requireContext()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window setup runs before createBinding, while DialogFragment has not yet placed the
        // returned view into the dialog.
        val dialog = dialog
        dialog?.let {
            val window = it.window
            // A colour of 0 is fully transparent ARGB, so only the binding's own background is
            // visible behind the content.
            window?.setBackgroundDrawable(ColorDrawable(0))
            val window2 = it.window
            // Requested here because a window rejects feature requests once its content view is
            // set.
            window2?.requestFeature(Window.FEATURE_NO_TITLE)
            // Back presses and touches outside the dialog do not close it; closing has to come
            // from code.
            it.setCancelable(false)
        }
        // This is the only place createBinding is called. A binding always has a root, so the null
        // return happens only while binding is unset.
        this.binding = createBinding(inflater, container)

        val vb = binding
        return vb?.root
    }

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding

    /**
     * Disposing before super ends every subscription while the fragment is still in its destroy
     * step.
     */
    final override fun onDestroy() {
        this.disposeBag.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
        // Dismissal allows state loss because this can run after state is saved. The reference is
        // cleared, so the next loading state shows a new dialog.
        if (this.progressDialog != null && progressDialog!!.isAdded) {
            progressDialog?.dismissAllowingStateLoss()
        }
        // Passing true clears FLAG_NOT_TOUCHABLE on the activity window. This runs only when a
        // progress dialog was still held.
        if (this.progressDialog != null) setInputBlocked(true)
        this.progressDialog = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after the dialog window exists, and passes 90 to
        // ViewUtils.setWidthPercent for this dialog.
        ViewUtils.setWidthPercent(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared state views are optional; a layout without one of these ids leaves that field
        // null, and every later use checks for null.
        this.connectionRootLayout =
            view.findViewById<RelativeLayout>(R.id.connectionRootLayout)
        this.loadingLayout = view.findViewById<LinearLayout>(R.id.loadingLayout)
        this.emptyLayout = view.findViewById<LinearLayout>(R.id.emptyLayout)
        this.failLayout = view.findViewById<LinearLayout>(R.id.failLayout)
        this.retryButton = view.findViewById<MaterialButton>(R.id.retryButton)
        this.noInternetLayout = view.findViewById<LinearLayout>(R.id.noInternetLayout)
        this.noInternetRetryButton = view.findViewById<MaterialButton>(R.id.noInternetRetryButton)
        this.swipeRefreshLayout = view.findViewById<LottieAnimatorSwipeRefreshLayout>(R.id.lottieSwipeRefreshLayout)
        // The pull gesture only emits on refreshSignal; the spinner is stopped elsewhere, by the
        // view model status handlers.
        swipeRefreshLayout?.setOnRefreshListener { refreshSignal.onNext(Unit) }
        // A result of 0 is ConnectionResult.SUCCESS; only then is lazyLottoService resolved from
        // Koin.
        if (this.googleApi.isGooglePlayServicesAvailable(requireContext()) == 0) {
            lazyLottoService.value
        }
    }

    /**
     * Each stream goes to a dispatcher whose number picks its branch. For example,
     * EventDispatcher(this, 0) turns an error string id into a message on the UI thread and skips
     * null ids.
     */
    fun bindViewModel(viewModel: BaseViewModel) {
        subscribeTo(viewModel.loadStatus, ConsumerDispatcher(this, 5))
        subscribeTo(viewModel.errorMessage, app.events.EventConsumer(this, 3))
        subscribeTo(viewModel.errorMessageId,EventDispatcher(this, 0))
        subscribeTo(viewModel.dialogMessage) { requireActivity().runOnUiThread(TaskRunnable(0, requireActivity(), it)) }
        subscribeTo(viewModel.infoMessage, SuccessDispatcher(this, 1))
        subscribeTo(viewModel.messageCode, ResultDispatcher(this, 3))
    }

    /**
     * Example: showLayout(failLayout) dismisses any progress dialog, shows connectionRootLayout,
     * hides the loading, empty and no-internet layouts, and shows failLayout. Passing null hides
     * all four.
     */
    fun showLayout(visibleView: LinearLayout?) {
        if (this.progressDialog != null) {
            progressDialog!!.dismissAllowingStateLoss()
            this.progressDialog = null
        }
        if (this.connectionRootLayout != null) {
            connectionRootLayout!!.visibility = View.VISIBLE
        }
        val layouts =
            listOf<LinearLayout?>(
                this.loadingLayout,
                this.emptyLayout,
                this.failLayout,
                this.noInternetLayout
            )
        for (l in layouts) {
            if (l != null) {
                l.visibility = View.GONE
            }
        }
        if (visibleView != null) {
            visibleView.visibility = View.VISIBLE
        }
    }


    /**
     * True clears FLAG_NOT_TOUCHABLE so the activity window takes touches again; false sets it, so
     * the whole activity ignores touches. Both use requireActivity, which throws when the fragment
     * is detached.
     */
    fun setInputBlocked(enabled: Boolean) {
        if (enabled) {
            requireActivity().window
                .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            requireActivity().window
                .setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
        }
    }

    /**
     * Null and empty messages are dropped. Others are posted to the main looper, so callers on any
     * thread can use this.
     */
    fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        try {
            Handler(Looper.getMainLooper())
                .post(TaskRunnable(1, this, message))
        } catch (e: Exception) {
        }
    }

    fun <T : Any> subscribeTo(observable: io.reactivex.rxjava3.core.Observable<T>, onNext: Consumer<in T>) {
        // No scheduler is applied, so onNext runs on the thread the observable emits on. An error
        // goes to ErrorLogger and ends that subscription; completion does nothing.
        val disposable = observable.subscribe(onNext, ErrorLogger.instance, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        LiveDataFactory.addToBag(disposable, this.disposeBag)
    }

    /**
     * One shared stateless instance serves every subscription. It passes the throwable to
     * DebugUtils.logWithCaller with a fixed prefix.
     */
    class ErrorLogger : Consumer<Throwable> {
        override fun accept(value: Throwable) {
            DebugUtils.logWithCaller("error from BaseDialogFragment :", null, 6, value)
        }

        companion object {
            val instance = ErrorLogger()
        }
    }

    // The other names the dialogs give subscribeTo. Each keeps the subscription in disposeBag.
    fun <T : Any> observe(observable: io.reactivex.rxjava3.core.Observable<T>, onNext: Consumer<in T>) = subscribeTo(observable, onNext)
    fun <T : Any> filterTo(observable: io.reactivex.rxjava3.core.Observable<T>, onNext: Consumer<in T>) = subscribeTo(observable, onNext)
    fun <T : Any> subscribeOutput(observable: io.reactivex.rxjava3.core.Observable<T>, onNext: Consumer<in T>) = subscribeTo(observable, onNext)
    fun <T : Any> bindOutput(observable: io.reactivex.rxjava3.core.Observable<T>, onNext: Consumer<in T>) = subscribeTo(observable, onNext)
    fun <T : Any> subscribeWithErrorLog(observable: io.reactivex.rxjava3.core.Observable<T>, onNext: Consumer<in T>) = subscribeTo(observable, onNext)

    /** Dialogs push into their own subjects with emit. */
    fun <T : Any> io.reactivex.rxjava3.core.Observer<T>.emit(value: T) = onNext(value)

    fun setupViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)

    // The subscription bag under the names the dialogs hand it to their view models by.
    fun disposeBag(): LifecycleCancelObserver = disposeBag
    /**
     * The lateinit property already generates a JVM getter named getDisposeBag. JvmName gives this
     * function a different JVM name so the two signatures do not clash.
     */
    @JvmName("disposeBagOf") fun getDisposeBag(): LifecycleCancelObserver = disposeBag
    fun provideLifecycle(): LifecycleCancelObserver = disposeBag

    /** Emitted by a dialog once its view is set up, and by one that asks to be closed. */
    val viewReadySignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.createSubject()
    val dismissSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.createSubject()

    // Error messages from the view model are shown as a toast; an id of 0 shows nothing.
    fun showCustomAlertDialog(message: String) = showMessage(message)
    fun openErrorAlertDialog(messageId: Int) {
        // getString needs the fragment attached to a context and throws IllegalStateException
        // otherwise.
        if (messageId != 0) showMessage(getString(messageId))
    }
}
