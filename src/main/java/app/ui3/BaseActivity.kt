/*
 * Base for the app's screens. It scales density and font before the context is attached and
 * applies the saved language in onCreate. It owns one LifecycleCancelObserver that every
 * subscription made through subscribeTo joins, and that observer is disposed in onDestroy. Screens
 * call initViews with their binding to find the shared state layouts and toolbar, then
 * bindViewModel so the view model's streams drive the loading, empty, failure and no-internet
 * states and the messages. Because onPause, onResume and onStop are final, lifecycle moves are
 * published as subjects, and many members are further names for the same few methods and fields.
 */
package app.ui3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.callback.EventCallback
import app.callback.UiActionCallback
import app.dispatch.ClickDispatcher
import app.events.ConfigAndDialogHandler
import app.events.ConsumerDispatcher
import app.events.ResultDispatcher
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import app.helpers.AffiliateLinkStore
import app.helpers.DeviceInfo
import app.helpers.DisplayHelper
import app.helpers.FileHelper
import app.helpers.IntentEventBus
import app.helpers.NetworkChecker
import app.helpers.ResourceResolver
import app.helpers.SessionHolder
import app.helpers.SessionManager
import app.intentextras.AppUpdateDialog
import app.util.DialogCallback
import app.util.LifecycleCancelObserver
import app.util.addToLifecycle
import app.util.createSubject
import app.util.hideSoftWindowKeyboard
import app.util.logWithCaller
import app.util.show
import app.util.showCommonDialog
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.master4d.server.response.AppVersionCover
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.button.MaterialButton
import java.util.Locale
import org.koin.android.ext.android.getKoinScope

/**
 * Subclasses must supply getToolbarTitle, and everything else has a default. The helpers come
 * lazily from the activity's Koin scope, so each is built on first read and then reused.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
abstract class BaseActivity : AppCompatActivity() {

    /**
     * These view fields stay null until initViews finds them, and stay null for any layout without
     * that id; every use goes through a safe call.
     */
    var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null
    var connectionRootLayout: RelativeLayout? = null
    var loadingLayout: LinearLayout? = null
    var emptyLayout: LinearLayout? = null
    var failLayout: LinearLayout? = null
    var noInternetLayout: LinearLayout? = null
    var retryButton: MaterialButton? = null
    var noInternetRetryButton: MaterialButton? = null
    /**
     * Set to this activity in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var packageContext: Context
    /**
     * Created in onCreate, so subscribeTo and every alias of it must not run before
     * BaseActivity.onCreate has reached this assignment, or the lateinit read throws.
     */
    lateinit var disposeBag: LifecycleCancelObserver
    /**
     * Already read in attachBaseContext, before onCreate, for the density factor and font size.
     */
    val appSettings: SessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    val versionChecker: DisplayHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    val eventLogger: IntentEventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    val networkMonitor: ResourceResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    val preferenceStore: NetworkChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val deviceInfo: DeviceInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val languageHelper: SessionHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val cacheManager: AffiliateLinkStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val permissionHelper: FileHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    var optionsMenu: Menu? = null

    /**
     * readySubject is fed by checkPermissionState and refreshSubject by pull-to-refresh, which
     * initViews wires up.
     */
    val readySubject = createSubject<Unit>()
    val retrySubject = createSubject<Unit>()
    val errorSubject = createSubject<Unit>()
    val refreshSubject = createSubject<Unit>()
    private val loadingSubject = createSubject<Unit>()
    val closeSubject = createSubject<Unit>()
    /**
     * Non-null from the moment showLoadingDialog shows a dialog until showLayout dismisses it and
     * clears the field.
     */
    var loadingDialog: LottieLoadingDialogFragment? = null
    val googleApiAvailability = GoogleApiAvailabilityLight.getInstance()

    abstract fun getToolbarTitle(): String
    /**
     * Defaults to the other name, so a screen may override either one. initViews reads this to
     * decide whether the toolbar shows an up arrow.
     */
    open fun shouldShowBackButton(): Boolean = getShouldShowBackButton()
    /** The Java-style name some screens override instead. */
    open fun getShouldShowBackButton(): Boolean = true

    private var isResumed = true

    /**
     * Final, so every screen gets the same scaling. Density is the device's stable dpi times the
     * stored factor, truncated: a factor of 1.1 on a 440 dpi device gives 484. The font scale is
     * taken from the stored size as is.
     */
    final override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration
        configuration.densityDpi =
            (DisplayMetrics.DENSITY_DEVICE_STABLE * appSettings.getDisplayMetrics()).toInt()
        configuration.fontScale = appSettings.getFontSize()
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    /**
     * Each view-model stream is subscribed through subscribeTo, so all six end with the activity
     * and log errors instead of throwing. errorMessageId and messageCode go to the same dispatcher
     * type with the same argument.
     */
    fun bindViewModel(viewModel: BaseViewModel) {
        viewModel.loadStatus subscribeTo ResultDispatcher(this, 2)
        viewModel.errorMessage subscribeTo ClickDispatcher(this, 27)
        viewModel.errorMessageId subscribeTo ConsumerDispatcher(this, 3)
        viewModel.dialogMessage subscribeTo EventCallback(this, 29)
        viewModel.infoMessage subscribeTo UiActionCallback(this, 28)
        viewModel.messageCode subscribeTo ConsumerDispatcher(this, 3)
    }

    /**
     * The update dialog appears only when comparing latestVer gives a positive result. The force
     * flag is worked out the same way from forceUpdateVer and passed in the arguments together
     * with the cover itself. A null version is compared as an empty string. Otherwise
     * APP_UP_TO_DATE goes out on the event bus, which this activity also listens to from onCreate.
     */
    fun checkAppVersion(appVersionCover: AppVersionCover) {
        val hasUpdate = DisplayHelper.compareVersions(appVersionCover.latestVer.orEmpty()) > 0
        val isForceUpdate = DisplayHelper.compareVersions(appVersionCover.forceUpdateVer.orEmpty()) > 0
        if (hasUpdate) {
            AppUpdateDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("BOOLEAN", isForceUpdate)
                    putParcelable("OBJECT", appVersionCover)
                }
            }.show(supportFragmentManager)
        } else {
            eventLogger.emitEvent("APP_UP_TO_DATE", null)
        }
    }

    /**
     * Puts plain text on the system clipboard and confirms with a long toast.
     */
    fun copyToClipboard(label: String, text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        showToast(getString(R.string.successfully_copied_to_clipboard))
    }

    /**
     * Any open loading dialog is closed first, because a state layout replaces it. Then all four
     * state layouts are hidden and only the target is shown. With null, no state layout shows
     * while the root stays visible.
     */
    fun showLayout(targetLayout: LinearLayout?) {
        val dialog = loadingDialog
        if (dialog != null) {
            dialog.dismissAllowingStateLoss()
            this.loadingDialog = null
        }
        connectionRootLayout?.visibility = View.VISIBLE
        val allLayouts = listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout)
        allLayouts.forEach { layout ->
            layout?.visibility = View.GONE
        }
        targetLayout?.visibility = View.VISIBLE
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window taking touch input, so false blocks the screen and true
     * clears the flag. The loading flow pairs the two calls.
     */
    fun setTouchable(enable: Boolean) {
        if (!enable) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Order matters here: disposeBag must exist before the event-bus subscription at the end,
     * which goes through subscribeTo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageContext = this
        disposeBag = LifecycleCancelObserver(
            this, Lifecycle.Event.ON_DESTROY
        )
        // Apply the saved app language when it differs from the current locale
        val currentLanguage = resources.configuration.locale.language
        val sessionManager = languageHelper.sessionManager
        // Runs only when the saved language differs from the current one. For example, a saved
        // "id" with an English locale sets the locale to "in", and any code not listed falls back
        // to "en".
        if (currentLanguage != sessionManager.language) {
            val localeCode = when (sessionManager.language) {
                "cn" -> "zh"
                "ms" -> "ms"
                "id" -> "in"
                "ta" -> "ta"
                "ne" -> "ne"
                "bn" -> "bn"
                else -> "en"
            }
            val appResources = resources
            val displayMetrics = appResources.displayMetrics
            val configuration = appResources.configuration
            configuration.setLocale(Locale(localeCode))
            appResources.updateConfiguration(configuration, displayMetrics)
            // Calls onConfigurationChanged directly, so the activity reacts to the new locale
            // without being recreated.
            onConfigurationChanged(configuration)
        }
        // The version checker is built here only on devices where Play services report SUCCESS.
        if (googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            // Initialises the lazy version checker
            versionChecker
        }
        // Events from the bus, including APP_UP_TO_DATE from checkAppVersion, are handed to
        // ConfigAndDialogHandler for the life of the activity.
        eventLogger.events subscribeTo ConfigAndDialogHandler(this, 4)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Kept so that screens can change menu items after the menu is created.
        optionsMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription made through subscribeTo or its aliases.
        disposeBag.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow, enabled in initViews, hides the keyboard and then closes the
        // screen.
        if (id == android.R.id.home) {
            hideSoftWindowKeyboard()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Final, so screens react through pauseSignal instead of overriding.
     */
    final override fun onPause() {
        super.onPause()
        isResumed = false
        pauseSignal.onNext(Unit)
    }

    /**
     * Final, so screens listen on resumeSubject or resumeSignal, which are the same subject.
     */
    final override fun onResume() {
        super.onResume()
        isResumed = true
        resumeSubject.onNext(Unit)
    }

    final override fun onStop() {
        // The keyboard is hidden before the superclass stop. An exception from either step is
        // logged with its caller instead of being thrown.
        try {
            hideSoftWindowKeyboard()
            super.onStop()
        } catch (e: Exception) {
            logWithCaller(message = e.message)
        }
    }

    fun checkPermissionState() {
        when {
            // Only an explicit false waits: each emission of BaseApplication.unitEvents then fires
            // readySubject, possibly many times. A true or null value fires readySubject once,
            // right away.
            appSettings.pushNotificationFlow.value == false -> {
                // Initialises the lazy version checker
                versionChecker
                BaseApplication.unitEvents subscribeTo { readySubject.onNext(Unit) }
            }

            else -> readySubject.onNext(Unit)
        }
    }

    /**
     * The message is the app name followed by both parts. Accepting asks the system for the given
     * permissions with request code 1, and declining closes the activity.
     */
    fun showPermissionDialog(
        message1: String,
        message2: String,
        permission: Array<out String>
    ) {
        val message = "${getString(R.string.app_name_release)} $message1 $message2"
        supportFragmentManager.showCommonDialog(
            CommonDialogModel(
                getString(R.string.app_name_release),
                message,
                getString(R.string.grant_permission)
            ),
            object : DialogCallback {
                override fun onPositiveClick() {
                    ActivityCompat.requestPermissions(this@BaseActivity, permission, 1)
                }

                override fun onNegativeClick() {
                    finish()
                }
            })
    }

    fun showToast(message: String?) {
        // Null and empty messages show nothing. Posting to the main looper lets callers use this
        // from any thread.
        if (message.isNullOrEmpty()) return
        try {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Call once per screen after inflating its binding, because every view lookup below needs the
     * content to be set first.
     */
    fun initViews(binding: androidx.viewbinding.ViewBinding) {
        setContentView(binding.root)
        // Edge-to-edge system bars tinted with the surface background colour
        val statusBarColor = ContextCompat.getColor(this, R.color.color_surface_background)
        val statusBarStyle = SystemBarStyle.auto(statusBarColor, statusBarColor)
        val navigationBarColor = ContextCompat.getColor(this, R.color.color_surface_background)
        enableEdgeToEdge(statusBarStyle, SystemBarStyle.auto(navigationBarColor, navigationBarColor))
        // The root is padded by the system bars, so the content stays clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the bar insets keeps the content clear of the status and
            // navigation bars while the window draws behind them.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
        // Each lookup by id returns null when the screen's layout lacks that view.
        connectionRootLayout = findViewById(R.id.connectionRootLayout)
        loadingLayout = findViewById(R.id.loadingLayout)
        emptyLayout = findViewById(R.id.emptyLayout)
        failLayout = findViewById(R.id.failLayout)
        noInternetLayout = findViewById(R.id.noInternetLayout)
        retryButton = findViewById(R.id.retryButton)
        noInternetRetryButton = findViewById(R.id.noInternetRetryButton)
        swipeRefreshLayout = findViewById(R.id.lottieSwipeRefreshLayout)
        // Pull-to-refresh feeds refreshSubject, which is also exposed as refreshSignal and
        // reloadSubject.
        swipeRefreshLayout?.setOnRefreshListener { refreshSubject.onNext(Unit) }
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        toolbar?.apply {
            title = getToolbarTitle()
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(shouldShowBackButton())
            }
        }
    }

    /**
     * Every subscription logs errors through ErrorConsumer instead of throwing, and joins
     * disposeBag so it ends in onDestroy. After an error, RxJava terminates the stream and no
     * further values arrive.
     */
    infix fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeTo(onNext: io.reactivex.rxjava3.functions.Consumer<in T>) {
        val disposable = subscribe(
            onNext,
            ErrorConsumer,
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        )
        disposable.addToLifecycle(disposeBag)
    }

    /** The two-argument form the screens call. */
    @JvmName("subscribeSourceTo")
    fun <T : Any> subscribeTo(source: io.reactivex.rxjava3.core.Observable<T>, onNext: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeTo(onNext)

    /**
     * Unlike showPermissionDialog, this offers the app's system settings page and a not-now
     * button, and passes the extra model arguments as null and false. Declining still closes the
     * activity.
     */
    fun showPermissionDisabledDialog(message: String) {
        val appName = getString(R.string.app_name_release)
        val disabledNotice =
            getString(R.string.these_permissions_were_disabled_and_some_feature_might_not_be_able_to_use)
        val settingsHint = getString(R.string.kindly_go_to_setting_to_allow_the_followings_permission)
        val dialogMessage = "$appName $message $disabledNotice $settingsHint"
        supportFragmentManager.showCommonDialog(
            CommonDialogModel(
                getString(R.string.app_name_release),
                dialogMessage,
                getString(R.string.open_setting),
                getString(R.string.not_now),
                null,
                false
            ),
            object : DialogCallback {
                override fun onPositiveClick() {
                    // Opens the system details page for this package, where the user can turn the
                    // permissions back on.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val context: Context = this@BaseActivity
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                }

                override fun onNegativeClick() {
                    finish()
                }
            })
    }

    // The other names the screens give subscribeTo. Each ties the subscription to disposeBag.
    fun <T : Any> observe(source: io.reactivex.rxjava3.core.Observable<T>, onNext: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeTo(onNext)
    fun <T : Any> subscribeOutput(source: io.reactivex.rxjava3.core.Observable<T>, onNext: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeTo(onNext)
    fun <T : Any> bindOutput(source: io.reactivex.rxjava3.core.Observable<T>, onNext: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeTo(onNext)
    fun <T : Any> subscribeWithErrorLog(source: io.reactivex.rxjava3.core.Observable<T>, onNext: io.reactivex.rxjava3.functions.Consumer<in T>) = source.subscribeTo(onNext)

    /** Screens push into their own subjects with emit. */
    fun <T : Any> io.reactivex.rxjava3.core.Observer<T>.emit(value: T) = onNext(value)

    // Other names the screens use for initViews, bindViewModel and showToast.
    fun setupBinding(binding: androidx.viewbinding.ViewBinding) = initViews(binding)
    fun setupViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)
    fun showMessage(message: String?) = showToast(message)

    /** The activity itself, for the helpers that need a Context or a FragmentActivity. */
    val activityContext: AppCompatActivity get() = this
    fun activityContext(): AppCompatActivity = this
    @JvmName("activityContextOf") fun getActivityContext(): AppCompatActivity = this

    // The subscription bag under the names the screens read it by.
    fun disposeBag(): LifecycleCancelObserver = disposeBag
    @JvmName("disposeBagOf") fun getDisposeBag(): LifecycleCancelObserver = disposeBag
    fun getActivityLifecycle(): LifecycleCancelObserver = disposeBag

    /** The context-holding resolver the screens read colours and drawables through. */
    val contextHolder: ResourceResolver get() = networkMonitor
    fun contextHolder(): ResourceResolver = networkMonitor
    fun resourceResolver(): ResourceResolver = networkMonitor

    /** Emits each time the activity resumes. */
    val resumeSubject = createSubject<Unit>()

    /**
     * Logs only the message of a stream error; the stream itself has already stopped.
     */
    object ErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(error: Throwable) {
            logWithCaller(message = error.message)
        }
    }


    // The lifecycle signals under the names the screens subscribe to. createdSignal is emitted by
    // each screen at the end of its own onCreate, once its inputs are bound; pauseSignal fires in
    // onPause, resumeSignal with resumeSubject in onResume.
    val createdSignal = createSubject<Unit>()
    /**
     * onCreateSignal and initialLoadSubject are getters over the same subject, so emitting on any
     * one of the three names reaches subscribers of all three.
     */
    val onCreateSignal get() = createdSignal
    val initialLoadSubject get() = createdSignal
    val resumeSignal get() = resumeSubject
    val pauseSignal = createSubject<Unit>()
    val refreshSignal get() = refreshSubject
    val reloadSubject get() = refreshSubject

    /** The screen's name as the error tracker reports it. */
    fun screenInfo(): String = javaClass.simpleName

    // Other names for initViews, bindViewModel, disposeBag, the resolver and the settings dialog.
    fun setupView(binding: androidx.viewbinding.ViewBinding) = initViews(binding)
    fun setContentBinding(binding: androidx.viewbinding.ViewBinding) = initViews(binding)
    fun setupBaseViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)
    fun activityDisposeBag(): LifecycleCancelObserver = disposeBag
    fun lifecycleCancelObserver(): LifecycleCancelObserver = disposeBag
    fun getResourceHelper(): ResourceResolver = networkMonitor
    fun showPermissionSettingsDialog(message: String) = showPermissionDisabledDialog(message)
    val eventBus: IntentEventBus get() = eventLogger
    @JvmName("eventLoggerOf") fun getEventLogger(): IntentEventBus = eventLogger

    /** Goes back as the system back button would, through the back-press dispatcher. */
    fun onBackPressedCompat() = onBackPressedDispatcher.onBackPressed()


    // The screen states of the view model's loadStatus, as ResultDispatcher hands them over
    // (DisplayStateMap picks one per state). The loading dialog blocks touches until the next
    // state; every other state stops pull-to-refresh and shows its layout, or none for content.
    fun showLoadingDialog() {
        // Kept from show() on, so a second call before the dialog is added shows no second one.
        if (loadingDialog == null) {
            // Only the first call shows a dialog, because the field is set as soon as show is
            // called. Touches stay blocked until showStateLayout clears the flag.
            loadingDialog = LottieLoadingDialogFragment().also {
                it.show(supportFragmentManager, LottieLoadingDialogFragment::class.simpleName)
            }
            setTouchable(false)
        }
    }
    fun showUnknownDialog() = showStateLayout(null)
    fun showNoDataDialog() = showStateLayout(emptyLayout)
    fun showInternetDialog() = showStateLayout(noInternetLayout)
    fun showErrorDialog() = showStateLayout(failLayout)
    fun showTimeOutDialog() = showStateLayout(failLayout)
    /**
     * Stops the refresh spinner, swaps the state layout, and re-enables the touch that
     * showLoadingDialog turned off. Timeout and error both use failLayout.
     */
    private fun showStateLayout(layout: LinearLayout?) {
        swipeRefreshLayout?.isRefreshing = false
        showLayout(layout)
        // showLayout has just made the root visible; this hides it again so the screen's own
        // content shows.
        if (layout == null) connectionRootLayout?.visibility = View.GONE
        setTouchable(true)
    }

    /** The activity as the Context the dispatchers build intents with. */
    fun getContext(): Context = this

    /** The subscription bag, as the view models that keep the screen's lifecycle read it. */
    @JvmName("activityStateOf") fun getActivityState(): LifecycleCancelObserver = disposeBag

    fun registerViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)

    companion object {
        const val NO_FLAGS = 0
    }
}
