/*
 * Collects a deposit amount and opens a payment page on submit. onCreate reads the chosen deposit
 * ("OBJECT") and an id ("INT") from the arguments into two subjects; onViewCreated feeds those,
 * the amount text and submit taps into PaymentGatewayViewModel, then sends its lists, amount
 * errors and payment-page event back to the form. firstInput carries the amount and secondInput
 * the deposit-to list. Every binding access assumes inflateBinding returned a SpinnerFormBinding4.
 */
package app.ui2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui3.BaseBindingFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.server.response.DepositMasterDataCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.databinding.SpinnerFormBinding4
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LiveDataFactory
import app.events.PaymentGatewayViewModel
import app.events.amountList

class PaymentGatewayFragment : BaseBindingFragment() {

    val viewModel: PaymentGatewayViewModel by viewModel()

    val selectedDeposit = LiveDataFactory.create<DepositMasterDataCover>()
    val selectedId = LiveDataFactory.create<Int>()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_payment_gateway, parent, false)
        // Required children are checked in the order amount, deposit-to, notice card, submit; the
        // exception names the first one missing.
        val amountEditTextView = ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.amountEditText)
        if (amountEditTextView != null) {
            val depositToEditTextView =
                ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.depositToEditText)
            if (depositToEditTextView != null) {
                // The notice card must exist but is not passed into the binding.
                val noticeCardViewView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.noticeCardView)
                if (noticeCardViewView != null) {
                    val submitButtonView = ViewBindings.findChildViewById<MaterialButton>(view, R.id.submitButton)
                    if (submitButtonView != null) {
                        return SpinnerFormBinding4(
                            view as LinearLayout,
                            amountEditTextView,
                            depositToEditTextView,
                            submitButtonView
                        )
                    } else {
                        val missingId =
                            view.resources.getResourceName(R.id.submitButton)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                } else {
                    val missingId =
                        view.resources.getResourceName(R.id.noticeCardView)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            } else {
                val missingId =
                    view.resources.getResourceName(R.id.depositToEditText)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        } else {
            val missingId =
                view.resources.getResourceName(R.id.amountEditText)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            // API 33 replaced the untyped getParcelable with a class-checked one
            val firstValue =
                if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(
                    "OBJECT",
                    DepositMasterDataCover::class.java
                ) else bundle.getParcelable<Parcelable>(
                    "OBJECT"
                ) as? DepositMasterDataCover
            // A missing or differently typed parcelable leaves selectedDeposit empty; before API
            // 33 the safe cast turns a wrong type into null instead of throwing.
            firstValue?.let { selectedDeposit.onNext(it) }
            // getInt falls back to 0, so selectedId emits whenever arguments exist, 0 when "INT"
            // is absent; with no arguments neither subject emits.
            bundle.getInt(
                "INT",
                0
            ).let { selectedId.onNext(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as SpinnerFormBinding4).firstInput.setup()
        setupViewModel(viewModel)

        val inputBinding = binding!! as SpinnerFormBinding4
        // screenState() is pushed ahead of every input subscription, so the view model has it when
        // the deposit and id arrive.
        viewModel.screenState.onNext(screenState())
        viewModel.subscribe(selectedDeposit) { viewModel.onDepositSelected(it) }
        viewModel.subscribe(selectedId) { viewModel.onIdSelected(it) }
        // Each text change of the amount field goes to onAmountChanged; amountError comes back to
        // the same field.
        viewModel.subscribe(inputBinding.firstInput.textChanges()) { viewModel.onAmountChanged(it) }
        // Submit taps pass through throttleClick with a 500 window before reaching onSubmit.
        viewModel.subscribe(LiveDataFactory.throttleClick(inputBinding.submitButton, 500L)) { viewModel.onSubmit() }

        val outputBinding = binding!! as SpinnerFormBinding4
        // The view model fills both spinners: depositToList goes into secondInput, amountList into
        // firstInput.
        observe(viewModel.depositToList) { outputBinding.secondInput.setSpinnerData(it) }
        observe(viewModel.amountList) { outputBinding.firstInput.setSpinnerData(it) }
        observe(viewModel.amountError) { outputBinding.firstInput.setValidateError(it) }

        // The page opens only when the view model emits paymentPageEvent, and that event's string
        // is what showPaymentPage receives.
        observe(viewModel.paymentPageEvent) { showPaymentPage(it) }
    }

    /** Opens the gateway's payment page (ActionCallback case 19). */
    private fun showPaymentPage(url: String) = app.dispatch.ActionCallback(this, 19).accept(url)
}
