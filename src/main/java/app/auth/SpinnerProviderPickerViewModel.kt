package app.auth

import android.app.Application
import app.helpers.IntentEventBus
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.base.SpinnerProviderModel
import com.evneren.master4d.base.SpinnerProviderModelListData

/**
 * ViewModel for the spinner provider picker.
 * Holds the provider selection state as observable subjects.
 */
class SpinnerProviderPickerViewModel(
    application: Application,
    val signalManager: IntentEventBus
) : BaseViewModel(application) {


    private val screenName = "spinner_provider_picker"
    /**
     * Returns the fixed name above, so changing that string changes what this screen reports.
     */
    override fun getScreenName(): String {
        return screenName
    }


    /**
     * SpinnerResultAction reads this for the spinner type, so a null value gives a null type.
     */
    val selectedProvider = LiveDataFactory.a<SpinnerProviderModel?>()



    val selectedIndex = LiveDataFactory.a<Int>()
    val providerList = LiveDataFactory.a<ArrayList<SpinnerProviderModelListData>>()

    init {
        // Two further subjects are created but not kept
        LiveDataFactory.a<Any>()
        LiveDataFactory.a<Any>()
    }

    /** The picker screen's lifecycle holder. */
    val activityProviderSubject get() = uiState

    /** The title as CallbackDispatcher case 6 stores it: the label's string resource id, as text. */
    val errorMessage10 = LiveDataFactory.create<String>()

    /** The toolbar title: the label resolved to its string, or nothing when there is no label. */
    val toolbarTitle: io.reactivex.rxjava3.core.Observable<String> = errorMessage10.map { label ->
        label.toIntOrNull()?.let { getApplication<android.app.Application>().getString(it) }
            ?: label.takeUnless { it == "null" }.orEmpty()
    }

    /** Emitted after the choice is posted, so the picker closes. */
    val providerPickedSignal = LiveDataFactory.createPublish<Unit>()

    fun <T : Any> bindTo(source: io.reactivex.rxjava3.core.Observable<T>, action: (T) -> Unit) =
        source.subscribeLight { action(it) }

    /** Shows the model's label, providers and current index (CallbackDispatcher case 6). */
    fun onModelInitialized(model: SpinnerProviderModel) = app.events.CallbackDispatcher(this, 6).accept(model)

    /** Posts the chosen row as "SPINNER_SELECTION", then closes (EventConsumer case 3). */
    fun onProviderSelected(index: Int) = app.login.EventConsumer(this, 3).accept(index)
}
