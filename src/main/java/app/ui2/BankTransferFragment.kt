/*
 * Shows a bank-transfer deposit form: the user picks an amount and a bank, can attach a receipt
 * document, and submits. The view is inflated and checked by hand, then every widget event is
 * pushed into a BankTransferViewModel resolved through Koin, and the view model's outputs are
 * observed back onto the widgets. Data enters from three places: the fragment arguments (read in
 * onCreate), user input in the views, and the document picker result. onViewCreated needs a fixed
 * order: bind the view model, attach the subscriptions and observers, and only then emit
 * viewCreatedSubject so that loading starts after everything is wired.
 */
package app.ui2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.compat.ParcelableArgumentReader
import app.databinding.HomeContentBinding
import app.events.BankTransferViewModel
import app.listener.ChangeCallback
import app.ui3.BaseBindingFragment
import app.util.LiveDataFactory
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.server.response.DepositMasterDataCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import ui.adapter.BankAdapter
import ui.adapter.DepositAmountAdapter

/**
 * Builds its view in inflateBinding, then wires it in onViewCreated; onCreate only forwards the
 * deposit data passed in the arguments.
 */
class BankTransferFragment : BaseBindingFragment() {

    /**
     * Koin resolves the view model against this fragment's own viewModelStore and scope. The nulls
     * leave the key, qualifier and parameters unset. LazyThreadSafetyMode.NONE skips locking, and
     * every read here happens inside lifecycle callbacks.
     */
    @OptIn(KoinInternalApi::class)
    val viewModel: Lazy<BankTransferViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            BankTransferViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null,
        )
    }

    /**
     * Carries the DepositMasterDataCover read from the arguments in onCreate to
     * setDepositMasterData.
     */
    val coverSubject = LiveDataFactory.subject<DepositMasterDataCover>()
    /**
     * Carries the picked document's URI as a string from filePickerLauncher to onFileSelected.
     */
    val textSubject = LiveDataFactory.subject<String>()
    /**
     * Starts out holding a DepositAmountAdapter, so onViewCreated can read its value with !!. Its
     * adapter backs amountRecyclerView.
     */
    val bankListSubject = LiveDataFactory.subjectWithDefault(DepositAmountAdapter())

    /**
     * Holds the BankAdapter created in onViewCreated. That adapter is set on bankRecyclerView and
     * also handed to setBankAdapter.
     */
    val amountSubject = LiveDataFactory.subject<BankAdapter>()

    /**
     * Values pushed here reach onBankSelected.
     */
    val selectedIndexSubject = LiveDataFactory.subject<Int>()

    /** Emitted at the end of onViewCreated, once every subscription is attached. */
    val viewCreatedSubject = LiveDataFactory.createEvent<Unit>()
    /**
     * Binds the base view model to this fragment. It runs before the subscriptions in
     * onViewCreated.
     */
    private fun setupBaseViewModel(viewModel: app.ui3.BaseViewModel) = bindViewModel(viewModel)

    /**
     * Registered while the fragment is being constructed, before it is created. A null URI, as
     * when the picker is closed without a choice, emits nothing.
     */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            textSubject.onNext(uri.toString())
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Each required child is looked up in turn, and a binding is returned only when all eleven
        // are found. missingId always holds the id currently being looked up. For example, if
        // bankRecyclerView is absent, the chain stops there and the exception names
        // R.id.bankRecyclerView.
        val v = inflater.inflate(R.layout.fragment_bank_transfer, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.amountEditText
        val amountEditText = ViewBindings.findChildViewById<CustomSpinnerEditText>(v, R.id.amountEditText)
        if (amountEditText != null) {
            missingId = R.id.amountRecyclerView
            val amountRecyclerView = ViewBindings.findChildViewById<RecyclerView>(v, R.id.amountRecyclerView)
            if (amountRecyclerView != null) {
                missingId = R.id.bankRecyclerView
                val bankRecyclerView = ViewBindings.findChildViewById<RecyclerView>(v, R.id.bankRecyclerView)
                if (bankRecyclerView != null) {
                    missingId = R.id.depositToTextView
                    val depositToTextView = ViewBindings.findChildViewById<MaterialTextView>(v, R.id.depositToTextView)
                    if (depositToTextView != null) {
                        missingId = R.id.detailsLinearLayout
                        val detailsLinearLayout = ViewBindings.findChildViewById<LinearLayout>(v, R.id.detailsLinearLayout)
                        if (detailsLinearLayout != null) {
                            missingId = R.id.fileConstraintLayout
                            val fileConstraintLayout =
                                ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.fileConstraintLayout)
                            if (fileConstraintLayout != null) {
                                missingId = R.id.fileNameText
                                val fileNameText = ViewBindings.findChildViewById<MaterialTextView>(v, R.id.fileNameText)
                                if (fileNameText != null) {
                                    missingId = R.id.removeFileImageView
                                    val removeFileImageView =
                                        ViewBindings.findChildViewById<ImageView>(v, R.id.removeFileImageView)
                                    if (removeFileImageView != null) {
                                        missingId = R.id.submitButton
                                        val submitButton = ViewBindings.findChildViewById<MaterialButton>(v, R.id.submitButton)
                                        if (submitButton != null) {
                                            missingId = R.id.uploadReceiptImage
                                            val uploadReceiptImage =
                                                ViewBindings.findChildViewById<ImageView>(v, R.id.uploadReceiptImage)
                                            if (uploadReceiptImage != null) {
                                                missingId = R.id.uploadReceiptLinearLayout
                                                val uploadReceiptLinearLayout =
                                                    ViewBindings.findChildViewById<LinearLayout>(v, R.id.uploadReceiptLinearLayout)
                                                if (uploadReceiptLinearLayout != null) {
                                                    // The layout root must be a LinearLayout, or this
                                                    // cast throws a ClassCastException.
                                                    return HomeContentBinding(
                                                        v as LinearLayout,
                                                        amountEditText,
                                                        amountRecyclerView,
                                                        bankRecyclerView,
                                                        depositToTextView,
                                                        detailsLinearLayout,
                                                        fileConstraintLayout,
                                                        fileNameText,
                                                        removeFileImageView,
                                                        submitButton,
                                                        uploadReceiptImage,
                                                        uploadReceiptLinearLayout,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The lookup is reached only when some view was not found. getResourceName gives the full
        // package:type/entry name for the message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is emitted, and setDepositMasterData is never called.
        arguments?.let {
            // Reads the "OBJECT" argument according to the expected type
            val type: KClass<*> = DepositMasterDataCover::class
            // Because type is fixed to DepositMasterDataCover, the branch taken depends on whether
            // that class implements Parcelable. If it does not, value stays null.
            val value: Any? = when {
                type == String::class -> it.getString("OBJECT")
                type == Int::class -> it.getInt("OBJECT", 0)
                type == Double::class -> it.getDouble("OBJECT", 0.0)
                type == Boolean::class -> it.getBoolean("OBJECT", false)
                Parcelable::class.java.isAssignableFrom(DepositMasterDataCover::class.java) -> {
                    // On API 33 and above, the typed read is delegated to
                    // ParcelableArgumentReader.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ParcelableArgumentReader.getDepositMasterDataCover(it)
                    } else {
                        // On older APIs the untyped getParcelable is used. The safe cast turns a
                        // value of another type into null.
                        it.getParcelable<Parcelable>("OBJECT") as? DepositMasterDataCover
                    }
                }

                else -> null
            }
            // A null or mismatched value is dropped without error.
            val cover = value as? DepositMasterDataCover
            cover?.let { coverSubject.onNext(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This cast relies on inflateBinding, which only ever returns a HomeContentBinding.
        val currentBinding = binding!! as HomeContentBinding
        val bankAdapter = BankAdapter(ChangeCallback(this))
        // The adapter goes through amountSubject, and whatever that subject then holds is what
        // bankRecyclerView receives.
        amountSubject.onNext(bankAdapter)
        currentBinding.bankRecyclerView.adapter = amountSubject.value
        currentBinding.amountRecyclerView.adapter = bankListSubject.value
        currentBinding.amountEditText.setup()

        // The base view model is bound before any of the subscriptions below are attached.
        setupBaseViewModel(viewModel.value)

        val currentBinding1 = binding!! as HomeContentBinding
        viewModel.value.run {
            // The view model receives this fragment's lifecycle provider before any other input.
            fragmentLifecycle.onNext(lifecycleProvider())
            subscribe(viewCreatedSubject) { loadData() }
            subscribe(coverSubject) { setDepositMasterData(it) }
            // Each text change in the amount field goes to onAmountChanged.
            subscribe(currentBinding1.amountEditText.textChanges()) { onAmountChanged(it) }
            subscribe(textSubject) { onFileSelected(it) }
            // Each clickable view is subscribed through LiveDataFactory.debounced with a 500 ms
            // window, not through a plain click listener.
            subscribe(LiveDataFactory.debounced(currentBinding1.uploadReceiptLinearLayout, 500L)) {
                onUploadReceiptClick()
            }
            subscribe(LiveDataFactory.debounced(currentBinding1.removeFileImageView, 500L)) {
                onRemoveFileClick()
            }
            subscribe(LiveDataFactory.debounced(currentBinding1.submitButton, 500L)) {
                onSubmitClick()
            }
            subscribe(selectedIndexSubject) { onBankSelected(it) }
            subscribe(amountSubject) { setBankAdapter(it) }
            // Position clicks from the amount adapter reach onAmountSelected. The !! holds because
            // bankListSubject was created with a default.
            subscribe(bankListSubject.value!!.itemClickSubject) { onAmountSelected(it) }
            // Events from the view model's eventManager are fed back into its own onEvent.
            subscribe(eventManager.events) { onEvent(it) }
        }

        val currentBinding2 = binding!! as HomeContentBinding
        val outputViewModel = viewModel.value
        // From here on, each view model output is applied to a single widget or adapter.
        observe(outputViewModel.bankList) { amountSubject.value?.setData(it) }
        observe(outputViewModel.depositTo) { currentBinding2.depositToTextView.text = it }
        observe(outputViewModel.amountList) { bankListSubject.value?.setData(it) }
        observe(outputViewModel.detailsVisible) {
            currentBinding2.detailsLinearLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        // amountError values go through the getString extension at the end of the file, which
        // turns the model into a label.
        observe(outputViewModel.amountError) { currentBinding2.amountEditText.setError(getString(it)) }
        observe(outputViewModel.fileSelected) {
            currentBinding2.fileConstraintLayout.visibility = if (it) View.VISIBLE else View.GONE
            // The file row and the upload row are always shown as opposites: a selected file hides
            // the upload prompt, and no file shows it again.
            currentBinding2.uploadReceiptLinearLayout.visibility = if (it) View.GONE else View.VISIBLE
        }
        observe(outputViewModel.fileName) { currentBinding2.fileNameText.text = it }
        // The view model supplies the argument the OpenDocument contract expects. The chosen URI
        // comes back through filePickerLauncher to textSubject.
        observe(outputViewModel.openFilePicker) { filePickerLauncher.launch(it) }
        observe(outputViewModel.submitEnabled) { currentBinding2.submitButton.isEnabled = it }
        observe(outputViewModel.selectedAmountPosition) { bankListSubject.value?.updateSelectedId(it) }
        // The write is skipped when the field already shows this value, so text that came from the
        // user's own typing is not set back into the field.
        observe(outputViewModel.amount) { if (currentBinding2.amountEditText.editText.text.toString() != it) currentBinding2.amountEditText.setEditTextText(it) }
        observe(outputViewModel.receiptError) { currentBinding2.amountEditText.setValidateError(it) }
        observe(outputViewModel.generalError) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }

        val currentBinding3 = binding!! as HomeContentBinding
        val eventViewModel = viewModel.value
        // Closes the whole host activity, not just this fragment.
        observe(eventViewModel.finishPage) { requireActivity().finish() }
        // An error message is shown twice: on the amount field and as a short toast.
        observe(eventViewModel.errorMessage) {
            currentBinding3.amountEditText.setError(it)
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        // Emitting last means every subscription and observer above is registered before loadData
        // runs.
        viewCreatedSubject.onNext(Unit)
    }
}

// The adapters' names for the base list adapter's members, as this screen calls them.
private fun <T> app.ui3.BaseListAdapter<T>.setData(list: ArrayList<T>) = replaceItems(list)
/**
 * Exposes the adapter's positionClicks under the name that onViewCreated subscribes to.
 */
private val app.ui3.BaseListAdapter<*>.itemClickSubject get() = positionClicks
/** The amount check arrives as a ValidateModel; it is resolved to the label the field shows. */
private fun androidx.fragment.app.Fragment.getString(model: com.evneren.master4d.util.ValidateModel) =
    app.util.ValidationUtils.toValidateLabel(requireContext(), model)
