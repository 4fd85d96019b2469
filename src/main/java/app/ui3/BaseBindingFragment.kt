/*
 * Provides the shared base for screens built on view binding: subclasses supply inflateBinding,
 * and the final onCreateView and onDestroyView own the binding's life. Koin-backed helpers are
 * resolved lazily from the fragment's scope. View-model streams and screen subjects are subscribed
 * through subscribeWithErrorLog, which logs errors and parks each disposable in disposeBag;
 * disposeBag is created in onCreate and disposed in onDestroyView, so subscribing must happen
 * between those calls. Load states from the view model drive one loading dialog and the optional
 * state layouts found in onViewCreated, and the loading dialog blocks touches on the activity
 * window until a later state clears the flag.
 */
package app.ui3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.dispatch.ActionDispatcher
import app.events.CallbackDispatcher
import app.events.CallbackRouter
import app.events.ResultDispatcher
import app.helpers.DeviceInfo
import app.helpers.DisplayHelper
import app.helpers.FileHelper
import app.helpers.IntentEventBus
import app.helpers.NetworkChecker
import app.helpers.ResourceResolver
import app.helpers.SessionHolder
import app.helpers.SessionManager
import app.login.EventConsumer
import app.util.LifecycleCancelObserver
import app.util.addToDisposeBag
import app.util.createSubject
import app.util.logWithCaller
import com.evneren.master4d.R
import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
abstract class BaseBindingFragment: Fragment() {

    /**
     * Each helper is looked up in this fragment's Koin scope only on first access, under a lock,
     * so a helper that is never touched is never resolved. The Lazy-typed fields hand out the Lazy
     * itself and callers read .value, while the by-delegated ones resolve when the property is
     * read.
     */
    val accountStore: Lazy<SessionManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(SessionManager::class, null, null)
    }
    val appConfig: DisplayHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(DisplayHelper::class, null, null)
    }
    private val sessionStore: Lazy<IntentEventBus> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(IntentEventBus::class, null, null)
    }
    val navigator: ResourceResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(ResourceResolver::class, null, null)
    }
    private val resourceProvider: Lazy<NetworkChecker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(NetworkChecker::class, null, null)
    }
    private val dialogHelper: Lazy<DeviceInfo> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(DeviceInfo::class, null, null)
    }
    private val preferenceStore: Lazy<SessionHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(SessionHolder::class, null, null)
    }
    private val networkMonitor: Lazy<FileHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(FileHelper::class, null, null)
    }

    /**
     * These are fragment-owned PublishSubjects that keep no value, so an onNext fired before a
     * view model has subscribed is dropped rather than replayed.
     */
    val errorSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createSubject()
    val successSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createSubject()
    val retrySubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createSubject()
    val refreshSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createSubject()
    val dismissSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createSubject()

    val googleApiAvailability: GoogleApiAvailabilityLight =
        GoogleApiAvailabilityLight.getInstance()
    /**
     * Assigned in onCreate only when the fragment has a host activity that is not finishing;
     * reading it before then, or after that check failed, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var packageContext: Context
    /**
     * Holds the loading dialog currently shown, or null. showLoading creates at most one, and
     * showLayout and onDestroyView dismiss and clear it.
     */
    private var dialogFragment: LottieLoadingDialogFragment? = null
    /**
     * Collects every subscription made through subscribeWithErrorLog. It is set in onCreate, so
     * subscribing earlier throws because the property is still uninitialised.
     */
    lateinit var disposeBag: LifecycleCancelObserver

    /**
     * Subscribes six view-model streams, each to a dispatcher built with this fragment and a
     * numeric selector. Because it goes through subscribeWithErrorLog, it must be called after
     * onCreate, and each subscription is dropped together with disposeBag.
     */
    fun bindViewModel(viewModel: BaseViewModel) {
        viewModel.loadStatus.subscribeWithErrorLog(EventDispatcher(this, 1))
        viewModel.errorMessage.subscribeWithErrorLog(ResultDispatcher(this, 4))
        viewModel.errorMessageId.subscribeWithErrorLog(CallbackDispatcher(this, 4))
        viewModel.dialogMessage.subscribeWithErrorLog(EventConsumer(this, 1))
        viewModel.infoMessage.subscribeWithErrorLog(ActionDispatcher(this, 28))
        viewModel.messageCode.subscribeWithErrorLog(CallbackRouter(this, 6))
    }

    /**
     * Uses requireActivity and requireContext, so it throws IllegalStateException when the
     * fragment is not attached. A null label or text is passed on to ClipData unchanged.
     */
    fun copyToClipboard(label: String?, text: String?) {
        val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(label, text)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(requireContext(), getString(R.string.successfully_copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    /**
     * These optional state views are found by id in onViewCreated. A layout without them leaves
     * the fields null, and every use is a safe call, so the state methods then change nothing
     * visible.
     */
    private var connectionRootLayout: RelativeLayout? = null
    private var loadingLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var failLayout: LinearLayout? = null
    private var retryButton: MaterialButton? = null
    private var noInternetLayout: LinearLayout? = null
    private var noInternetRetryButton: MaterialButton? = null

    var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: ViewBinding? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    /**
     * Dismisses any loading dialog, shows the state container, hides all four state layouts and
     * then shows the given one. Passing null leaves the container visible with every layout
     * hidden. It does not clear the touch-blocking flag that showLoading set; showStateLayout
     * clears it afterwards.
     */
    fun showLayout(layout: LinearLayout?) {
        dialogFragment?.also {
            it.dismissAllowingStateLoss()
            dialogFragment = null
        }
        connectionRootLayout?.visibility = View.VISIBLE
        listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout).forEach { it?.visibility = View.GONE }
        layout?.visibility = View.VISIBLE
    }

    /**
     * Passing false sets FLAG_NOT_TOUCHABLE on the activity's window, so the whole window stops
     * receiving touches; passing true clears it. The flag is window-wide and stays in place beyond
     * this fragment until it is cleared.
     */
    fun setFullscreen(isFullscreen: Boolean) {
        if (!isFullscreen) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * A single error handler shared by every subscription. The error is logged and the stream
     * ends, because an RxJava subscriber receives no more items after onError.
     */
    object ErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(it: Throwable) {
            it.logWithCaller()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses that override onCreate must call super first, so that disposeBag exists
        // before they subscribe.
        disposeBag = LifecycleCancelObserver(this, Lifecycle.Event.ON_DESTROY)
        if (activity != null && !requireActivity().isFinishing) {
            packageContext = requireContext()
        }
    }

    /**
     * Declared final so every screen goes through inflateBinding. The returned root is the view
     * that onViewCreated later searches for the state layouts.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        return binding?.root
    }

    /**
     * Disposes the subscriptions before nulling the binding, so no stream pushes into views that
     * are gone. A loading dialog that is still held means the window still carries
     * FLAG_NOT_TOUCHABLE, so setFullscreen(true) clears it; without that, the host activity would
     * stay untouchable after this fragment's view is destroyed.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        disposeBag.dispose()
        binding = null
        if (dialogFragment != null && dialogFragment!!.isAdded) {
            dialogFragment!!.dismissAllowingStateLoss()
        }
        if (dialogFragment != null) setFullscreen(true)
        dialogFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        connectionRootLayout = view.findViewById(R.id.connectionRootLayout)

        loadingLayout = view.findViewById(R.id.loadingLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        failLayout = view.findViewById(R.id.failLayout)
        retryButton = view.findViewById(R.id.retryButton)
        noInternetLayout = view.findViewById(R.id.noInternetLayout)
        noInternetRetryButton = view.findViewById(R.id.noInternetRetryButton)

        swipeRefreshLayout = view.findViewById(R.id.lottieSwipeRefreshLayout)

        // Each pull-to-refresh gesture emits on refreshSubject, which refreshSignal and
        // swipeRefreshTrigger also return.
        swipeRefreshLayout?.setOnRefreshListener { refreshSubject.onNext(Unit) }

        // Any result other than ConnectionResult.SUCCESS leaves the display helper unresolved
        // here; it is still resolved later, on the first read of appConfig.
        val errorCode = googleApiAvailability.isGooglePlayServicesAvailable(requireContext())
        if (errorCode == ConnectionResult.SUCCESS) {
            // Initializes the display helper once Play services are available
            getAppConfig()
        }
    }

    @JvmName("appConfigOf")
    fun getAppConfig(): DisplayHelper {
        return appConfig
    }

    @JvmName("navigatorOf")
    fun getNavigator(): ResourceResolver {
        return navigator
    }

    /**
     * Null or empty text is ignored. Otherwise the message is posted to the main looper with
     * selector 1, so the method can be called from any thread, and an exception thrown while
     * posting is swallowed.
     */
    fun showToast(text: String?) {
        text?.let {
            if (TextUtils.isEmpty(text)) return

            try {
                Handler(Looper.getMainLooper()).post(MessageRunnable(text, 1, this))
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Subscribes with the consumer for items, ErrorConsumer for errors and an empty completion
     * action, then adds the disposable to disposeBag so that it ends with the view.
     */
    infix fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeWithErrorLog(consumer: io.reactivex.rxjava3.functions.Consumer<in T>) {
        val disposable = subscribe(consumer, ErrorConsumer, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        disposable.addToDisposeBag(disposeBag)
    }

    // The other names the screens give subscribeWithErrorLog. Each ties the subscription to
    // disposeBag, so it ends with the view.
    fun <T : Any> observe(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeWithErrorLog(consumer)
    fun <T : Any> subscribeOutput(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeWithErrorLog(consumer)
    fun <T : Any> bindOutput(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeWithErrorLog(consumer)
    fun <T : Any> filterTo(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeWithErrorLog(consumer)
    fun <T : Any> subscribeSafely(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeWithErrorLog(consumer)
    @JvmName("subscribeWithErrorLogOf")
    fun <T : Any> subscribeWithErrorLog(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeWithErrorLog(consumer)
    infix fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeLight(consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = subscribeWithErrorLog(consumer)

    /** Screens push into their own subjects with emit. */
    fun <T : Any> io.reactivex.rxjava3.core.Observer<T>.emit(value: T) = onNext(value)

    /**
     * setupViewModel and registerViewModel are other names for bindViewModel, and showMessage is
     * another name for showToast.
     */
    fun setupViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)
    fun showMessage(message: String?) = showToast(message)

    /** The host activity, for the helpers that need a Context or a FragmentActivity. */
    val activityContext: androidx.fragment.app.FragmentActivity get() = requireActivity()

    // The subscription bag under the names the screens hand it to their view models by.
    fun disposeBag(): LifecycleCancelObserver = disposeBag
    @JvmName("disposeBagOf") fun getDisposeBag(): LifecycleCancelObserver = disposeBag
    val fragmentLifecycle: LifecycleCancelObserver get() = disposeBag
    fun fragmentLifecycle(): LifecycleCancelObserver = disposeBag
    fun lifecycleProvider(): LifecycleCancelObserver = disposeBag
    fun lifecycleSource(): LifecycleCancelObserver = disposeBag
    fun screenState(): LifecycleCancelObserver = disposeBag
    @JvmName("packageContextOf") fun getPackageContext(): Context = packageContext

    /** The context-holding resolver the screens read colours and drawables through. */
    val appNavigator: ResourceResolver get() = navigator
    val resourceManager: ResourceResolver get() = navigator

    // List screens: loadTrigger asks for the first page, loadMoreTrigger for the next one; retry
    // and pull-to-refresh go through the shared subjects.
    val loadTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createSubject()
    /**
     * loadTrigger and loadMoreTrigger are separate subjects. retryTrigger and swipeRefreshTrigger
     * return the same retrySubject and refreshSubject instances, so a subscriber under either name
     * sees the same emissions.
     */
    val loadMoreTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createSubject()
    val retryTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = retrySubject
    val swipeRefreshTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = refreshSubject

    /** Emits each time the fragment resumes. */
    val resumeSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createSubject()


    /**
     * Emitted by the tab pages themselves each time they become the visible page
     * (setMenuVisibility(true)); the view models reload on it.
     */
    val visibleSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createSubject()
    /**
     * These alias getters return the same instances: visibleSignal and visibleTrigger are
     * visibleSubject, and refreshSignal is refreshSubject.
     */
    val visibleSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = visibleSubject
    val visibleTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = visibleSubject
    val refreshSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = refreshSubject

    /** The app-wide event bus. */
    val eventBus: IntentEventBus get() = sessionStore.value


    // The screen states of the view model's loadStatus, as EventDispatcher hands them over. The
    // loading dialog blocks touches until the next state; every other state shows its layout, or
    // none for content.
    fun showLoading() {
        // A second call while a dialog is held does nothing, so the dialog and the touch block are
        // set up once per loading phase. The dialog is shown on the child fragment manager, which
        // ties it to this fragment.
        if (dialogFragment == null) {
            dialogFragment = LottieLoadingDialogFragment().also {
                it.show(childFragmentManager, LottieLoadingDialogFragment::class.simpleName)
            }
            setFullscreen(false)
        }
    }
    /**
     * For example, success() passes null: showLayout dismisses the dialog and hides all four
     * layouts, then the container is hidden too and touches are restored. failWithGoToLogin shows
     * the same fail layout as fail.
     */
    fun success() = showStateLayout(null)
    fun noData() = showStateLayout(emptyLayout)
    fun noInternetConnection() = showStateLayout(noInternetLayout)
    fun fail() = showStateLayout(failLayout)
    fun failWithGoToLogin() = showStateLayout(failLayout)
    /**
     * Used by all the state methods. Unlike a bare showLayout call, it also clears
     * FLAG_NOT_TOUCHABLE, and for null it hides the container so that the content shows.
     */
    private fun showStateLayout(layout: LinearLayout?) {
        showLayout(layout)
        if (layout == null) connectionRootLayout?.visibility = View.GONE
        setFullscreen(true)
    }

    /** Error messages from the view model are shown as a toast. */
    fun showErrorAlertDialog(message: String) = showToast(message)

    fun registerViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)

    /**
     * resumeSubject emits after super.onResume, on every resume including the first.
     */
    override fun onResume() {
        super.onResume()
        resumeSubject.onNext(Unit)
    }
}

// The names the dispatchers give members of the fragment base classes. A retry after the
// remote config is fetched again goes to the screen's retry subject; the helper is the lazily
// injected display helper, resolved before the fetch.

val BaseBindingFragment.applicationEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = retrySubject
/**
 * applicationEvent and resultEvents both return retrySubject, so emitting on either one reaches
 * the screen's retry subscribers.
 */
val BaseBindingFragment.resultEvents: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = retrySubject
fun BaseBindingFragment.helper() = appConfig
/**
 * lazyOf wraps a value that has already been read, so reading appHelper resolves the display
 * helper immediately rather than deferring it.
 */
val BaseBindingFragment.appHelper: Lazy<app.helpers.DisplayHelper> get() = lazyOf(appConfig)

val BaseDialogFragment.callbackEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = retrySignal
/**
 * Reads lazyLottoService.value, so the first access resolves that Lazy.
 */
val BaseDialogFragment.applicationManager get() = lazyLottoService.value
