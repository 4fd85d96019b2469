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
import app.events.AddBankViewModel
import app.ui3.BaseDialogFragment
import app.util.LiveDataFactory
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import app.databinding.SpinnerButtonBinding
import com.evneren.master4d.server.response.BankOption
import com.evneren.master4d.server.response.WithdrawalMasterDataCover
import com.google.android.material.button.MaterialButton
import java.util.ArrayList
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A DialogFragment that displays a form for adding a bank account.
 * This dialog includes a bank spinner, account number input, holder name input, and a submit button.
 */
class AddBankDialogFragment :
    BaseDialogFragment() {

    // Injects the ViewModel for managing business logic and state.
    private val viewModel: AddBankViewModel by viewModel()

    // Holds the list of available bank options for the spinner.
    private val bankOptionsSubject = LiveDataFactory.createSubject<ArrayList<BankOption>>()

    // Holds the string names of banks, derived from bankOptionsSubject for UI binding.
    private val bankNamesSubject = LiveDataFactory.createSubject<ArrayList<String?>>()

    /**
     * Every one of the four child views is required. A missing ID throws NullPointerException
     * naming that resource, so the layout must keep all four.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflate the root view for this dialog fragment.
        val root =
            inflater.inflate(
                R.layout.dialog_fragment_add_bank,
                container,
                false
            )
        val addBankButtonId = R.id.addBankButton
        // Locate the submit button.
        val addBankButton =
            ViewBindings.findChildViewById<MaterialButton>(root, addBankButtonId)
        if (addBankButton != null) {
            val bankAccountId = R.id.bankAccountEditText
            // Locate the account number input field.
            val bankAccountEditText =
                ViewBindings.findChildViewById<CustomSpinnerEditText>(
                    root,
                    bankAccountId
                )
            if (bankAccountEditText != null) {
                val bankId = R.id.bankEditText
                // Locate the bank name spinner field.
                val bankEditText =
                    ViewBindings.findChildViewById<CustomSpinnerEditText>(
                        root,
                        bankId
                    )
                if (bankEditText != null) {
                    val holderNameId = R.id.bankHolderNameEditText
                    // Locate the account holder name input field.
                    val bankHolderNameEditText =
                        ViewBindings.findChildViewById<CustomSpinnerEditText>(
                            root,
                            holderNameId
                        )
                    return if (bankHolderNameEditText != null) {
                        // Bind everything into a view binding holder object.
                        root as LinearLayout
                        SpinnerButtonBinding(
                            root,
                            addBankButton,
                            bankAccountEditText,
                            bankEditText,
                            bankHolderNameEditText
                        )
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                root.resources.getResourceName(
                                    holderNameId
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(
                                bankId
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            bankAccountId
                        )
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        addBankButtonId
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle =
            arguments
        // With no arguments, neither subject is posted and both stay empty.
        if (bundle != null) {
            // Read the "OBJECT" argument by its type; only the Parcelable branch matches WithdrawalMasterDataCover.
            val type: KClass<*> = WithdrawalMasterDataCover::class
            val value: Any? = when (type) {
                String::class -> bundle.getString("OBJECT")
                Int::class -> bundle.getInt("OBJECT", 0)
                Double::class -> bundle.getDouble("OBJECT", 0.0)
                Boolean::class -> bundle.getBoolean("OBJECT", false)
                else -> if (Parcelable::class.java.isAssignableFrom(WithdrawalMasterDataCover::class.java)) {
                    // The typed getParcelable overload exists from API 33. Older versions use the
                    // untyped call, where a value of another type casts to null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable("OBJECT", WithdrawalMasterDataCover::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>("OBJECT") as? WithdrawalMasterDataCover
                    }
                } else {
                    null
                }
            }
            // A missing or wrong-typed argument leaves this null, and bankOptionsSubject then
            // receives nothing.
            val argObject =
                value as? WithdrawalMasterDataCover
            bankOptionsSubject.apply {
                argObject?.bankOptions?.let { options ->
                    onNext(options)
                }
            }
            // Extract and post only the names of the bank options to a name-only subject.
            val names = ArrayList<String?>()
            // Falls back to an empty list, so bankNamesSubject is always posted here, possibly
            // with no entries. Names keep the options' order and null names stay in place, so the
            // same index selects the same bank in both lists.
            for (option in bankOptionsSubject.value ?: ArrayList()) {
                names.add(option?.name)
            }
            bankNamesSubject.onNext(names)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog can be dismissed without submitting.
        isCancelable =
            true
        bindViewModel(
            viewModel
        )
        // binding comes from createBinding, which returns SpinnerButtonBinding, so this cast
        // matches it.
        val binding =
            this.binding!! as SpinnerButtonBinding
        viewModel.apply {
            // Feed the view events and the dialog's bank data into the ViewModel.
            subscribe(this@AddBankDialogFragment.retrySignal) { }
            subscribe(binding.bankHolderNameEditText.textChanges()) { bankHolderNameInput.onNext(it) }
            subscribe(binding.bankAccountEditText.textChanges()) { bankAccountInput.onNext(it) }
            subscribe(binding.bankEditText.getThrottleClick()) { bankSpinnerClick.onNext(it) }
            // 500L is the interval handed to preventMultipleClick for the submit button.
            subscribe(LiveDataFactory.preventMultipleClick(binding.addBankButton, 500L)) { addBankClick.onNext(it) }
            subscribe(bankOptionsSubject) { bankOptionList.onNext(it) }
            subscribe(bankNamesSubject) { bankNameList.onNext(it) }
            // The selected item from selectionManager reaches the ViewModel as selectedBank.
            subscribe(selectionManager.selectedItem) { selectedBank.onNext(it) }
            // The typed account number, the bank picker (its list, the tap, the picked row), the submit
            // tap and the added bank reach their dispatchers.
            subscribe(bankAccountInput) { bankNumber.onNext(it) }
            subscribe(bankNameList, app.dispatch.CallbackDispatcher(this, 25))
            subscribe(bankSpinnerClick, app.dispatch.DispatchConsumer(this, 25))
            subscribe(spinnerSelection, app.callback.ActionConsumer2(this@AddBankDialogFragment, 16))
            subscribe(selectedBank, app.dispatch.ActionDispatcher2(this, 23))
            subscribe(addBankClick, app.dispatch.ActionDispatcher(this, 21))
            subscribe(refreshTrigger) { addBankSuccess.onNext(Unit) }
        }
        val outputBinding =
            this.binding!! as SpinnerButtonBinding
        //Bind ViewModel's streams to UI fields.
        observe(viewModel.bankName) { outputBinding.bankEditText.setSpinnerText(it) }
        observe(viewModel.bankError) { outputBinding.bankEditText.setValidateError(requireContext(), it) }
        observe(viewModel.bankAccountError) { outputBinding.bankAccountEditText.setValidateError(requireContext(), it) }
        observe(viewModel.bankHolderNameError) { outputBinding.bankHolderNameEditText.setValidateError(requireContext(), it) }
        // React to the ViewModel's one-off events.
        observe(viewModel.addBankSuccess) { dismiss() }
        observe(viewModel.toastMessage) { showToast(it) }
        // This is emitted after every subscribe and observe call above, so none of them is
        // registered too late to receive it.
        retrySignal
            .onNext(
                Unit
            )
    }

    private fun showToast(text: String?) = android.widget.Toast.makeText(requireContext(), text, android.widget.Toast.LENGTH_SHORT).show()
}
