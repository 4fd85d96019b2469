package app.events

import android.app.Application
import app.helpers.SignatureHasher
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.DepositMasterDataCover
import com.evneren.master4d.server.response.TelcoGateway
import com.evneren.master4d.util.ValidateModel

/**
 * This class holds the telco reload screen's state. telcoProviders and selectedTelcoIndex hold the
 * provider list and the chosen index.
 */
class TelcoGatewayViewModel(
    application: Application,
    val repository: WalletRepository,
    val signatureManager: SignatureHasher,
): BaseViewModel(application) {
    val validateModel = LiveDataFactory.createValue<String>()
    val validateData = LiveDataFactory.createValue<ValidateModel>()
    val masterData = LiveDataFactory.createValue<DepositMasterDataCover>()
    val selectedGateway = LiveDataFactory.createValue<TelcoGateway>()
    val telcoProviders = LiveDataFactory.createValue<ArrayList<String>>()
    val selectedTelcoIndex = LiveDataFactory.createValue<Int>()
    val reloadTelco = LiveDataFactory.createEvent<String>()

    /**
     * This is the fixed name this screen reports through BaseViewModel.
     */
    override fun getScreenName(): String {
        return "telco_gateway"
    }
}
