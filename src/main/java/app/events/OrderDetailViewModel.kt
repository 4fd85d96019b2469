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
            ?.replace("\\/", "\\")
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
}
