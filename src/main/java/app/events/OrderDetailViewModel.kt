package app.events

import android.app.Application
import app.helpers.DeviceInfo
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.repository.BetRepository
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.server.response.HistoryData
import com.evneren.master4d.server.response.ReBetCover
import com.evneren.master4d.server.response.BetCover
import com.evneren.master4d.server.response.BetTwoData
import io.reactivex.rxjava3.core.Observable

class OrderDetailViewModel(
    application: Application,
    val repo: BetRepository,
    val sessionManager: SessionManager,
    val bluetoothPrinterManager: DeviceInfo,
    val signalManager: IntentEventBus,
): BaseViewModel(application) {
    val historyData = LiveDataFactory.createValue<HistoryData>()
    val isActive = LiveDataFactory.createValue<Boolean>()
    val jackpotWrapped = LiveDataFactory.createValue<Boolean>()
    val providerList = LiveDataFactory.createValue<ArrayList<String?>>()
    val jackpotData = LiveDataFactory.createValue<String?>()
    val jackpotHtml = LiveDataFactory.createValue<String>()
    val currencyData = LiveDataFactory.createValue<String>()

    val refreshEvent = LiveDataFactory.createEvent<Unit>()
    val backEvent = LiveDataFactory.createEvent<Unit>()
    val reBetEvent = LiveDataFactory.createEvent<ReBetCover>()
    val printEvent = LiveDataFactory.createEvent<Unit>()

    val copyEvent = LiveDataFactory.createEvent<String?>()
    val shareEvent = LiveDataFactory.createEvent<String?>()

    val closeEvent = LiveDataFactory.createEvent<Unit>()
    val jackpotMessageData = LiveDataFactory.createValue<String>()
    val jackpotHtmlData = LiveDataFactory.createValue<String>()
    val jackpotHtmlEvent = LiveDataFactory.createEvent<String>()
    val refreshSignal = LiveDataFactory.createEvent<SpinnerModel?>()

    override fun getScreenName(): String {
        return "order_detail"
    }

    /**
     * This derives every display field from historyData. SUCCESS is set last, so observers see the
     * state only after the fields are filled.
     */
    fun updateDetailState() {
        val currency = sessionManager.getCurrency()
        val curSync = currency?.currency
        // With no currency, currencyData keeps its old value.
        if (curSync != null) currencyData.onNext(curSync)
        val history = historyData.value
        // A missing history or provider list publishes an empty list.
        val providers = history?.roundProviderList ?: arrayListOf()
        providerList.onNext(providers)
        val statusStr = historyData.value?.status
        // The match is exact and case-sensitive. A null status gives false.
        val active = (statusStr == "active")
        isActive.onNext(active)
        // Literal backslash-n pairs become real newlines and double quotes are removed, so the
        // text "12\n34" becomes 12 and 34 on two lines.
        val rawJp = (historyData.value?.jackpotBetData)
            ?.replace("\\n", "\n")
            ?.replace("\\/", "/")
            ?.replace("\"", "")
        // A null jackpotBetData leaves jackpotData and jackpotHtml as they were.
        if (rawJp != null) {
            // Each newline becomes a <br/> break for HTML display, for example "12<br/>34".
            val formatted = rawJp.replace("\n", "<br/>")
            jackpotData.onNext(rawJp)
            jackpotHtml.onNext(formatted)
        }
        historyData.value?.customRoundData
        val jhtml = jackpotData.value
        // This is false when the jackpot text is null or empty. It reads jackpotData, so it can
        // reflect a value from an earlier call.
        val wrapped = jhtml?.isNotEmpty() ?: false
        jackpotWrapped.onNext(wrapped)
        loadStatus.onNext(DisplayState.SUCCESS)
    }

    /** The form the dispatchers use: the request, its success and error handlers, the swallow flag and the tag. */
    fun <T : Any> subscribeWithCallback(
        source: io.reactivex.rxjava3.core.Observable<T>,
        onSuccess: Any,
        onError: Any,
        swallowAppError: Boolean,
        uniqueTag: String,
    ) = source.subscribeWithCallback(app.events.asCallback(onSuccess), app.events.asCallback(onError), swallowAppError, uniqueTag)
    // The names the receipt screen (OrderDetailActivity) reads, as the subjects and dispatcher
    // cases that carry each job: cancel, rebuy, share, copy and print.
    val disposeBagSubject get() = uiState
    val bluetoothPrinter by lazy { OrderDetailPrinter(bluetoothPrinterManager) }
    val eventManager get() = OrderDetailEvents(signalManager)
    val jackpotBetData get() = jackpotData
    val reloadEvent get() = refreshEvent
    /** Re-reads the shown detail after historyData changes. */
    fun loadWallet() = updateDetailState()
    val dismissEvent get() = closeEvent
    val requestBluetoothPermission = LiveDataFactory.createEvent<Unit>()

    fun onHistoryData(data: HistoryData) { BetCoverConsumer(this, 0).accept(data); updateDetailState() }
    fun onReady() { if (historyData.value != null) updateDetailState() }
    fun onPrinterConnection(state: DisplayState) = ResultDispatcher(this, 0).accept(state)
    fun onPrinterError(messageRes: Int) = CallbackDispatcher(this, 2).accept(messageRes)
    fun onBetCover(data: BetCover) = BetCoverConsumer(this, 1).accept(data)
    fun onBetTwoData(data: BetTwoData) = app.dispatch.ActionDispatcher(this, 23).accept(data)
    fun onShareClick() = app.dispatch.ClickDispatcher(this, 24).accept(Unit)
    fun onReorderClick() = app.dispatch.CallbackDispatcher(this, 28).accept(Unit)
    fun onCancelClick() = ActionRouter(this, 0).accept(Unit)
    fun onBetScriptClick() = CallbackRouter(this, 0).accept(Unit)
    fun onBetTwoScriptClick() = CallbackRouter(this, 0).accept(Unit)
    fun onPrintClick() = requestBluetoothPermission.onNext(Unit)
    fun onPrinterImageClick() = requestBluetoothPermission.onNext(Unit)
    fun onPermissionGranted() = bluetoothPrinter.print(getApplication<Application>(), jackpotData.value.orEmpty())
    fun onEvent(event: Pair<String?, android.content.Intent?>) { if (event.first == "CANCEL_BET") refreshEvent.onNext(Unit) }

    val statusText: Observable<CharSequence> get() = historyData.map { it.status?.uppercase(java.util.Locale.ENGLISH).orEmpty() }
    val printerVisible: Observable<Boolean> get() = loadStatus.map { it == DisplayState.SUCCESS }
    val showCancelMenu: Observable<Boolean> get() = isActive
    val showShareMenu: Observable<Boolean> get() = jackpotWrapped
    val betScriptText: Observable<CharSequence> get() = jackpotData.filter { it != null }.map { it!! }
    val betTwoScriptText: Observable<CharSequence> get() = jackpotHtml.map { androidx.core.text.HtmlCompat.fromHtml(it, 0) }
    val printResult: Observable<Unit> get() = printEvent
    val printSuccess: Observable<Int> get() = bluetoothPrinterManager.messageRes
    val finishEvent: Observable<Unit> get() = Observable.merge(backEvent, closeEvent)
    val shareReceipt: Observable<String> get() = shareEvent.filter { it != null }.map { it!! }
    val reorderEvent: Observable<ReBetCover> get() = reBetEvent
    val scriptMessage: Observable<String> get() = copyEvent.filter { it != null }.map { it!! }
    // Names the dispatchers use for the members above.
    /** The bet text as plain lines, which the copy actions put on the clipboard. */
    val betText get() = jackpotData
    val clipboardHelper by lazy { OrderDetailClipboard(getApplication<Application>()) }
    val isLoading get() = loadStatus

    /** The order's custom round data, sent on re-order instead of a re-buy request when present. */
    val customRoundDataEvent = LiveDataFactory.createEvent<String>()
    /** The cancel request's loading display (ActionRouter case 0). */
    val loadingEvent get() = loadStatus
    /** Sends a request with its success and error handlers (ActionRouter case 0). */
    fun <T : Any> launchRequest(
        source: io.reactivex.rxjava3.core.Observable<T>,
        onSuccess: Any,
        onError: Any,
        swallowAppError: Boolean,
        uniqueTag: String,
    ) = subscribeWithCallback(source, onSuccess, onError, swallowAppError, uniqueTag)
}

/** Puts copied text on the system clipboard under a label. */
class OrderDetailClipboard(private val context: android.content.Context) {
    val clipboard get() = this
    fun setText(text: String, label: String) {
        val manager = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        manager.setPrimaryClip(android.content.ClipData.newPlainText(label, text))
    }
}

/** The receipt printer as the screen uses it: its connection state, its errors and a disconnect. */
class OrderDetailPrinter(val device: DeviceInfo) {
    var disposeBag: io.reactivex.rxjava3.disposables.DisposableContainer = device.disposeBag
    val connectionEvent: Observable<DisplayState> get() = device.displayState
    val errorEvent: Observable<Int> get() = Observable.merge(device.errorMessage, device.toastMessage)
    /**
     * Prints [text] on the first paired Bluetooth printer: BluetoothConnector opens its serial socket on an io thread
     * and the text goes out on it. The screen shows loading meanwhile; a failed connection reports its message.
     */
    fun print(context: android.content.Context, text: String) {
        device.devices.clear()
        context.getSystemService(android.bluetooth.BluetoothManager::class.java)?.adapter?.bondedDevices?.let { device.devices.addAll(it) }
        io.reactivex.rxjava3.core.Single.fromCallable(app.helpers.BluetoothConnector(device, 0))
            .map { device.outputStream!!.run { write(text.toByteArray()); flush() } }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(app.helpers.LoadingConsumer(device))
            .doFinally { app.viewmodel.ClickDispatcher(device, 1).accept(Unit) }
            .subscribe({ app.di.TaskDispatcher(device, 0).accept(Unit) }, app.tasks.CallbackAdapter(device))
            .let { disposeBag.add(it) }
    }

    fun disconnect() {
        device.outputStream?.close()
        device.inputStream?.close()
        device.socket?.close()
        device.isConnected = false
    }
}

/** The app-wide signals (cancelled bets and the like) the receipt screen listens to. */
class OrderDetailEvents(bus: IntentEventBus) {
    val event: Observable<Pair<String?, android.content.Intent?>> = bus.events
}
