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

    // Added by hC: fired once a row is picked and sent, so the picker closes (app/events
    // SuccessDispatcher case 3).
    val closeSignal = LiveDataFactory.createEvent<Unit>()
}
