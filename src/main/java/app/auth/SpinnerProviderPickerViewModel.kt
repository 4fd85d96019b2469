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



    val selectedIndex = LiveDataFactory.a<Int?>()
    val providerList = LiveDataFactory.a<ArrayList<SpinnerProviderModelListData>>()

    init {
        // Two further subjects are created but not kept
        LiveDataFactory.a<Any>()
        LiveDataFactory.a<Any>()
    }

    // Added by hC: the picker's toolbar title, the picked provider's label (app/events
    // CallbackDispatcher case 6).
    val toolbarTitle = LiveDataFactory.create<String>()
}
