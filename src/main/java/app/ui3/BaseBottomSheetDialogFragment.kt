/*
 * Base class for bottom sheets that inflate their own view binding, pull helpers from Koin, and
 * show a view model's streams on shared screen-state views. onCreate creates disposeBag before
 * anything subscribes. bindViewModel then wires the view model's RxJava streams through observe,
 * which hands each subscription to disposeBag, and onDestroy disposes it. onViewCreated finds the
 * optional state layouts by id. The state methods route through showStateLayout and showLayout,
 * which dismiss any loading dialog, hide every state layout and show one; showLoading instead puts
 * up a loading dialog and blocks touches on the host activity window until the next state turns
 * them back on.
 */
package app.ui3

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
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.callbacks.ActionDispatcher
import app.events.ConsumerDispatcher
import app.helpers.DeviceInfo
import app.helpers.DisplayHelper
import app.helpers.IntentEventBus
import app.helpers.NetworkChecker
import app.helpers.ResourceResolver
import app.helpers.SessionHolder
import app.helpers.SessionManager
import app.util.LifecycleCancelObserver
import app.util.LiveDataFactory
import com.evneren.master4d.R
import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import io.reactivex.rxjava3.core.Observable as Flow
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject

abstract class BaseBottomSheetDialogFragment: BottomSheetDialogFragment() {
  /**
   * Subclasses supply their binding here; onCreateView calls it each time the view is created and
   * returns its root as the sheet's view.
   */
  abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

  /**
   * Assigned in onCreate only while an activity is attached and not finishing; reading it in any
   * other case throws UninitializedPropertyAccessException.
   */
  lateinit var appContext: Context

  /**
   * Created in onCreate, so observe and bindViewModel work only after super.onCreate has run.
   */
  lateinit var disposeBag: LifecycleCancelObserver

  /**
   * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
   */
  var binding: ViewBinding? = null

  /**
   * The loading dialog from showLoading, if any; showLayout and onDestroyView dismiss it and reset
   * it to null, which tells showLoading to make a new one next time.
   */
  var currentDialog: LottieLoadingDialogFragment? = null

  // Network and loading views
  var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null
  /**
   * Parent of the state layouts; showLayout makes it visible and showStateLayout hides it again
   * for the content state.
   */
  var connectionLayout: RelativeLayout? = null
  var loadingLayout: LinearLayout? = null
  var emptyLayout: LinearLayout? = null
  var failLayout: LinearLayout? = null
  var retryButton: MaterialButton? = null
  var noInternetLayout: LinearLayout? = null
  var noInternetRetryButton: MaterialButton? = null

  /**
   * Each helper below is resolved lazily by Koin on first read, not when the sheet is created.
   */
  val sessionPrefs by inject<SessionManager>()

  val settingsRepository by inject<DisplayHelper>()

  val accountRepository by inject<IntentEventBus>()

  val walletRepository by inject<ResourceResolver>()

  val balanceRepository by inject<NetworkChecker>()

  val appRepository by inject<DeviceInfo>()

  val networkMonitor by inject<SessionHolder>()

  /**
   * Emits one Unit per pull-to-refresh gesture, wired in onViewCreated.
   */
  val loadingSubject: EventSubject<Unit> = LiveDataFactory.createSubject()

  val errorSubject: EventSubject<Unit> = LiveDataFactory.createSubject()

  init {
    LiveDataFactory.createSubject()
  }

  val dialogSubject: EventSubject<Unit> = LiveDataFactory.createSubject()

  init {
    LiveDataFactory.createSubject()
  }

  val playServicesAvailability: GoogleApiAvailabilityLight =
      GoogleApiAvailabilityLight.getInstance()

  /**
   * Must run after onCreate because every stream goes through observe. errorMessage and
   * infoMessage both reach SwitchConsumer case 0, which toasts any non-empty string while the
   * activity is not finishing.
   */
  fun bindViewModel(viewModel: BaseViewModel) {
    viewModel.loadStatus.observe(DispatchConsumer(this, 0))

    viewModel.dialogMessage.observe(EventConsumer(this, 0))

    viewModel.errorMessageId.observe(ActionDispatcher(this, 19))

    viewModel.errorMessage.observe(SwitchConsumer(this, 0))

    viewModel.infoMessage.observe(SwitchConsumer(this, 0))

    viewModel.messageCode.observe(ConsumerDispatcher(this, 4))
  }

  /**
   * Dismissing the loading dialog first means any state change also ends loading; a null layout
   * leaves all four state layouts hidden.
   */
  fun showLayout(layout: LinearLayout?) {
    currentDialog?.let {
      it.dismissAllowingStateLoss()
      currentDialog = null
    }

    connectionLayout?.visibility = View.VISIBLE

    val layouts =
        listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout)

    layouts.forEach { it?.visibility = View.GONE }

    layout?.visibility = View.VISIBLE
  }

  /**
   * The flag is set on the host activity's window, so blocking covers the whole activity and not
   * just this sheet; requireActivity throws if the sheet is detached.
   */
  fun setTouchEnabled(enabled: Boolean) {
    if (enabled) {
      requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
      requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
  }

  /**
   * Null or empty messages are dropped. Posting to the main looper lets callers use any thread,
   * and the toast is skipped if the fragment has no context by the time the post runs.
   */
  fun showMessage(message: String?) {
    if (message != null && !TextUtils.isEmpty(message)) {
      try {
        val handler = Handler(Looper.getMainLooper())
        handler.post { context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() } }
      } catch (e: Exception) {
      }
    }
  }

  /**
   * Errors go to ErrorLogConsumer.instance, so a failing stream never reaches RxJava's global
   * handler as an unhandled error; completion is ignored.
   */
  fun <V : Any> Flow<V>.observe(consumer: Consumer<in V>) {
    val errorConsumer = ErrorLogConsumer.instance

    val disposable: Disposable = this.subscribe(consumer, errorConsumer, Functions.EMPTY_ACTION)
    LiveDataFactory.addDisposable(disposable, disposeBag)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must exist before any observe call, so subclasses may subscribe only after super.onCreate.
    disposeBag = LifecycleCancelObserver(this, Lifecycle.Event.ON_DESTROY)

    if (activity != null && !requireActivity().isFinishing) {
      appContext = requireContext()
    }
  }

  /**
   * Final, so every subclass goes through createBinding; the !! follows the assignment on the line
   * before.
   */
  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = createBinding(inflater, container)
    return binding!!.root
  }

  /**
   * Final, so subclasses cannot skip disposing the bag before the fragment is destroyed.
   */
  final override fun onDestroy() {
    disposeBag.dispose()
    super.onDestroy()
  }

  /**
   * Touches are turned back on only when a loading dialog reference exists, because showLoading
   * disables them when it sets currentDialog.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding = null

    if (currentDialog?.isAdded == true) {
      currentDialog?.dismissAllowingStateLoss()
    }
    if (currentDialog != null) {
      setTouchEnabled(true)
      currentDialog = null
    }
  }

  /**
   * Any id missing from the subclass layout leaves its field null.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Initialize network and loading views
    connectionLayout = view.findViewById(R.id.connectionRootLayout)
    loadingLayout = view.findViewById(R.id.loadingLayout)
    emptyLayout = view.findViewById(R.id.emptyLayout)
    failLayout = view.findViewById(R.id.failLayout)
    retryButton = view.findViewById(R.id.retryButton)
    noInternetLayout = view.findViewById(R.id.noInternetLayout)
    noInternetRetryButton = view.findViewById(R.id.noInternetRetryButton)

    // Setup SwipeRefreshLayout
    swipeRefreshLayout = view.findViewById(R.id.lottieSwipeRefreshLayout)
    swipeRefreshLayout?.setOnRefreshListener { loadingSubject.onNext(Unit) }

    // Check Google Play Services
    if (playServicesAvailability.isGooglePlayServicesAvailable(
            requireContext()) == ConnectionResult.SUCCESS) {
      // Resolves the lazily injected display helper
      settingsRepository
    }
  }

  // The other names the sheets give observe. Each keeps the subscription in disposeBag.
  infix fun <V : Any> Flow<V>.subscribeWithErrorLog(consumer: Consumer<in V>) = observe(consumer)
  /**
   * JvmName is needed because the extension observe also compiles to observe(Flow, Consumer),
   * which would clash with this signature on the JVM.
   */
  @JvmName("observeOf")
  fun <V : Any> observe(source: Flow<V>, consumer: Consumer<in V>) = source.observe(consumer)
  @JvmName("subscribeWithErrorLogOf")
  fun <V : Any> subscribeWithErrorLog(source: Flow<V>, consumer: Consumer<in V>) = source.observe(consumer)

  /**
   * Same as bindViewModel, with the same need for onCreate to have run.
   */
  fun setupViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)

  // The subscription bag under the names the sheets hand it to their view models by.
  fun disposeBag(): LifecycleCancelObserver = disposeBag
  /**
   * JvmName avoids a clash with getDisposeBag, the getter generated for the disposeBag property.
   */
  @JvmName("disposeBagOf") fun getDisposeBag(): LifecycleCancelObserver = disposeBag

  /** The context-holding resolver the sheets read colours and drawables through. */
  val resourceResolver: ResourceResolver get() = walletRepository

  // The screen states of the view model's loadStatus, as DispatchConsumer hands them over. The
  // loading dialog blocks touches until the next state; every other state shows its layout, or
  // none for content.
  fun showLoading() {
    // A new dialog is made only if none exists or the old one is no longer added, so repeated
    // loading states do not stack dialogs.
    val dialog = currentDialog
    if (dialog == null || !dialog.isAdded) {
      currentDialog = LottieLoadingDialogFragment().also {
        it.show(childFragmentManager, LottieLoadingDialogFragment::class.simpleName)
      }
      setTouchEnabled(false)
    }
  }
  /**
   * Passing null hides every state layout and then the connection layout, which leaves the content
   * showing.
   */
  fun success() = showStateLayout(null)
  fun noData() = showStateLayout(emptyLayout)
  fun noInternetConnection() = showStateLayout(noInternetLayout)
  fun fail() = showStateLayout(failLayout)
  /**
   * Shows the same layout as fail.
   */
  fun failWithGoToLogin() = showStateLayout(failLayout)
  /**
   * Example: noData dismisses any loading dialog, hides the loading, empty, fail and no-internet
   * layouts, shows emptyLayout and turns touches back on.
   */
  private fun showStateLayout(layout: LinearLayout?) {
    showLayout(layout)
    if (layout == null) connectionLayout?.visibility = android.view.View.GONE
    setTouchEnabled(true)
  }

  /** A message dialog with one button; the button runs onPositive. */
  fun dialog(title: String?, positiveText: String?, onPositive: () -> Unit) {
    // Only the title and button text are set; the other CommonDialogModel fields keep their
    // defaults.
    app.util.ViewUtils.showCommonDialog(
      childFragmentManager,
      com.evneren.master4d.common.model.CommonDialogModel(title = title, positiveBtnTitle = positiveText),
      object : app.util.DialogCallback {
        override fun onPositiveClick() = onPositive()
        override fun onNegativeClick() {}
      })
  }

  /** The text of a view model's dialog message: its string resource filled with its parameters. */
  val com.evneren.master4d.base.DialogMessageModel.message: String get() = getString(id, param, param2)

  /** A dialog message is confirmed with OK. */
  val com.evneren.master4d.base.DialogMessageModel.positiveText: String get() = getString(com.evneren.master4d.R.string.ok)
}
