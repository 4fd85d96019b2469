/*
 * Drives a telco reload deposit screen: it inflates the layout, reads the deposit cover object and
 * an integer from the fragment arguments, and links the view and the ViewModel both ways. onCreate
 * pushes the argument values into two local streams, and bindViewModel later subscribes those
 * streams to the ViewModel's request methods. The adapter held in _depositAmount is shared by the
 * RecyclerView, the click wiring and the output observers. View events flow in as text changes,
 * amount clicks and throttled submit clicks. ViewModel outputs flow back as list contents, the
 * selection, validation state, an error text, a confirm dialog and finishing the activity.
 */
package app.ui2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentTelcoGatewayBinding
import app.events.TelcoGatewayViewModel
import app.ui3.BaseBindingFragment
import app.util.LiveDataFactory
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.server.response.DepositMasterDataCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.adapter.DepositAmountAdapter

class TelcoGatewayFragment : BaseBindingFragment() {

    /**
     * Resolved on first use with no locking, so it must only be read from one thread;
     * onViewCreated reads it first.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<TelcoGatewayViewModel>() }

    /**
     * Filled in onCreate and turned into requestTelcoGatewayType calls once bindViewModel
     * subscribes.
     */
    private val _depositMasterDataCover = LiveDataFactory.create<DepositMasterDataCover>()
    private val _intCover = LiveDataFactory.create<Int>()
    /**
     * Created with an adapter already inside, which onViewCreated and bindViewModel read back
     * through value.
     */
    private val _depositAmount = LiveDataFactory.createDefault(DepositAmountAdapter())

    /** The base fragment's binding, and the amount adapter the dispatcher cases reach, under the names used here. */
    private val viewBinding get() = binding
    /**
     * Both names return the same stream object as _depositAmount.
     */
    val telcoAdapter get() = _depositAmount
    val adapterSource get() = _depositAmount

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Not attached to the container here; the fragment attaches the returned root view itself.
        val view = inflater.inflate(R.layout.fragment_telco_gateway, container, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.depositToTextView
        val depositToTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.depositToTextView)
        if (depositToTextView != null) {
            // missingId is moved forward before each lookup, so on failure it holds the first
            // absent view; if recyclerView is absent, the message names recyclerView.
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.reloadPinNumberEditText
                val reloadPinNumberEditText =
                    ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.reloadPinNumberEditText)
                if (reloadPinNumberEditText != null) {
                    missingId = R.id.submitButton
                    val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.submitButton)
                    if (submitButton != null) {
                        // The root is cast to LinearLayout, which throws ClassCastException if the
                        // layout's root has any other type.
                        return FragmentTelcoGatewayBinding(
                            view as LinearLayout,
                            depositToTextView,
                            recyclerView,
                            reloadPinNumberEditText,
                            submitButton
                        )
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments neither stream gets a value.
        arguments?.let { bundle ->
            val obj: DepositMasterDataCover? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("OBJECT", DepositMasterDataCover::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("OBJECT") as? DepositMasterDataCover
            }

            // A missing or wrong-typed "OBJECT" is skipped rather than emitted as null.
            obj?.let {
                _depositMasterDataCover.onNext(it)
            }

            // An absent "INT" key yields 0, which is still emitted.
            val cht = bundle.getInt("INT", 0)
            _intCover.onNext(cht)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if binding is null, and relies on inflateBinding having built a
        // FragmentTelcoGatewayBinding.
        val binding = viewBinding!! as FragmentTelcoGatewayBinding
        // The adapter is attached before the observers below start pushing lists and selections
        // into it.
        binding.recyclerView.adapter = _depositAmount.value

        setupViewModel(viewModel)

        viewModel.bindViewModel(binding)
    }

    /**
     * Runs with the ViewModel as receiver, so unqualified names resolve on it first and then on
     * the fragment.
     */
    private fun TelcoGatewayViewModel.bindViewModel(binding: FragmentTelcoGatewayBinding) {
        with(disposeBag) {
            // Hands the ViewModel's disposeBag to uiState.
            uiState.onNext(this)
        }

        // Feed view events into the ViewModel
        with(viewModel) {

            _depositMasterDataCover.let { cover ->
                subscribeLight(cover, ::requestTelcoGatewayType)
            }

            _intCover.let { cover ->
                subscribeLight(cover, ::requestTelcoGatewayAmount)
            }

            subscribeLight(errorSubject, ::handleErrorResult)

            // Every edit of the PIN field is forwarded, including intermediate text.
            subscribeLight(binding.reloadPinNumberEditText.textChanges()) { text ->
                requestReloadPin(text)
            }

            (_depositAmount.value!!).apply {
                subscribeLight(positionClicks, ::requestDepositAmount)
            }

            binding.submitButton.apply {
                // Clicks closer together than 500 ms are dropped, so a double tap opens one
                // confirm dialog.
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), ::showConfirmDialog)
            }
        }

        // Observe ViewModel outputs
        subscribeWithErrorLog(viewModel.selectedIndex) { _depositAmount.value?.notifyDataSetChanged() }
        // A reload event ends the whole host activity, not just this fragment.
        subscribeWithErrorLog(viewModel.reloadEvent) { requireActivity().finish() }
        subscribeWithErrorLog(viewModel.errorMessage9) { binding.depositToTextView.text = it }
        subscribeWithErrorLog(viewModel.validateData) { binding.reloadPinNumberEditText.setValidateError(it) }
        subscribeWithErrorLog(viewModel.validateResult) { binding.submitButton.isEnabled = it }
        subscribeWithErrorLog(viewModel.telcoProviderList) { _depositAmount.value?.submitList(it) }
        subscribeWithErrorLog(viewModel.selectedIndex) { _depositAmount.value?.selectedId = it }
        subscribeWithErrorLog(viewModel.confirmEvent) {
            // Confirming the dialog is the only path here to submitTelcoDeposit.
            app.util.ViewUtils.showMessageDialog(requireContext(), getString(R.string.confirm_to_submit_telco_reload),
                { _, _ -> viewModel.submitTelcoDeposit() }, true)
        }

        // Emitted after every subscription above exists, so handleErrorResult on the same
        // errorSubject receives this first signal.
        errorSubject.onNext(Unit)
    }
}

// The amount adapter's names for the base list adapter's members, as this screen calls them.
private val app.ui3.BaseListAdapter<*>.itemClicks get() = positionClicks
/**
 * Lets the telcoProviderList observer call submitList on the adapter; it replaces the items
 * through replaceItems.
 */
private fun <T> app.ui3.BaseListAdapter<T>.submitList(list: ArrayList<T>) = replaceItems(list)
