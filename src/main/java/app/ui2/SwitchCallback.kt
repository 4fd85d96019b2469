package app.ui2

import app.util.FormatUtils
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.master4d.R
import app.databinding.FormSpinnerBinding
import app.databinding.HomeContentBinding
import app.databinding.ItemButtonRowBinding
import app.databinding.ListHeaderBinding
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.server.remote_config.RemoteConfigModel
import com.evneren.master4d.util.ValidateModel
import com.google.android.gms.common.ConnectionResult

// Callback class that handles various UI operations based on type.
// Also reports invalid payload entries and hands a remote config to a callback.
class SwitchCallback(val kind: Int, val target: Any?, val context: Any?) :
    io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Action {

    // Entry point for Consumer interface. Sets UI component values depending on the `kind` flag.
    override fun accept(value: Any) {
        // kind also fixes the types of target, context and value. Kind 2 or any unlisted value
        // falls to else, which expects ItemButtonRowBinding and BetOneConfirmationActivity.
        when (this.kind) {
            0 -> {
                (this.target as HomeContentBinding).let {
                    val fragment = context as TelcoGatewayFragment
                    val validateModel = value as ValidateModel

                    // Set promo title and show/hide accordingly
                    it.promoTitleTextView.text = validateModel.message
                    // The text is set in every case but shown only when validate reports
                    // showError.
                    it.promoTitleTextView.visibility =
                        if (ValidationUtils.validate(fragment.requireContext(), validateModel).showError)
                            android.view.View.VISIBLE
                        else android.view.View.GONE
                }
            }

            1 -> {
                (this.target as ListHeaderBinding).let {
                    val bankTransferFragment = context as BankTransferFragment
                    val s_param = value as String

                    // Set header text with dynamic string and "wallet" suffix
                    it.headerTextView.text =
                        s_param + " " + bankTransferFragment.getString(R.string.wallet)
                }
            }

            3 -> {
                (this.target as RegisterActivity).let {
                    val FormSpinnerBinding = context as FormSpinnerBinding
                    val hasCountries = value as Boolean

                    // Show the block only when Google Play services are available and the flag is set
                    val isShow =
                        it.googleApiAvailability
                            .isGooglePlayServicesAvailable(it.getActivityContext()) == ConnectionResult.SUCCESS && hasCountries
                    ViewUtils.setVisible(
                        FormSpinnerBinding.includedHeader.socialLoginLayout,
                        isShow,
                        false
                    )
                    // This runs after socialLoginLayout visibility has been updated.
                    it.updateSocialLoginVisibility()
                }
            }

            else -> {
                (this.target as ItemButtonRowBinding).let {
                    val confirmationActivity = context as BetOneConfirmationActivity
                    val d_param = value as Double

                    // Format the value with the selected currency
                    it.listContainer.amountTextView.text =
                        FormatUtils.formatDecimal(
                            confirmationActivity.getAppSettings().getSelectedCurrency()?.currency,
                            14,
                            d_param
                        )
                }
            }
        }
    }

    override fun run() {
        val callback = this.target as (RemoteConfigModel) -> Unit
        // A null context makes config!! throw NullPointerException, and the callback is never
        // invoked.
        val config = this.context as RemoteConfigModel?
        callback(config!!)
    }
}
