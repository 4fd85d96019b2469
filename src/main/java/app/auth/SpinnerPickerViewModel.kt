package app.auth

import android.app.Application
import app.helpers.IntentEventBus
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.base.SpinnerModelListData

/**
 * Picker screen state. It holds the selected item, search text, selected position and the list of
 * spinner items, plus the IntentEventBus supplied at construction.
 */
class SpinnerPickerViewModel(
    application: Application,
    val signalManager: IntentEventBus,
) : BaseViewModel(application) {

    // screen name
    override fun getScreenName(): String = screenName

    private val screenName = "spinner_picker"

    // input
    val selectedItem = LiveDataFactory.create<SpinnerModel>()

    // data struct
    val searchText = LiveDataFactory.create<String>()
    val selectedPosition = LiveDataFactory.create<Int>()
    val spinnerItems = LiveDataFactory.create<ArrayList<SpinnerModelListData>>()

    /** The picker screen's lifecycle holder. */
    val activityProviderSubject get() = uiState

    /** Emitted after the choice is posted, so the picker closes. */
    val closeSignal = LiveDataFactory.createPublish<Unit>()

    fun <T : Any> bindTo(source: io.reactivex.rxjava3.core.Observable<T>, action: (T) -> Unit) =
        source.subscribeLight { action(it) }

    /** Shows the model's title (its label, else its string resource) and items. */
    fun onModelInitialized(model: SpinnerModel) {
        selectedItem.onNext(model)
        val title = model.titleLabel ?: model.titleId?.let { getApplication<Application>().getString(it) }
        title?.let { searchText.onNext(it) }
        spinnerItems.onNext(model.spinnerList)
    }

    /** Posts the chosen position as "SPINNER_SELECTION", then closes (SuccessDispatcher case 3). */
    fun onItemSelected(position: Int) = app.events.SuccessDispatcher(this, 3).accept(position)
}
