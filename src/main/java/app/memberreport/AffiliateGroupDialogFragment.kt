/*
 * Shows a dialog for moving a member to another affiliate group. The view model holds all state;
 * the fragment only relays events and renders. The group arrives as a Parcelable argument in
 * onCreate and goes into groupSubject, which onViewCreated forwards to setAffiliateGroup. Taps on
 * the new-group field, cancel and confirm become view model calls, and the view model's text,
 * error, toast and spinner streams are drawn back onto the fields. The fragment calls dismiss()
 * itself only when dismissDialogSubject emits.
 */
package app.memberreport

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.referral2.AffiliateGroupViewModel2
import app.util.LiveDataFactory
import app.ui3.BaseDialogFragment
import app.databinding.DialogFragmentChangeAffiliateGroupDialogBinding
import com.evneren.master4d.module.affiliate.model.AffiliateGroupModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AffiliateGroupDialogFragment : BaseDialogFragment() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return DialogFragmentChangeAffiliateGroupDialogBinding.inflate(
            inflater,
            container,
            false,
        )
    }

    private val viewModel: AffiliateGroupViewModel2 by viewModel()
    private val groupSubject =
        LiveDataFactory.createSubject<AffiliateGroupModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The group to change is passed under the "OBJECT" argument
        arguments?.let {
            // On API 33 and later the typed getParcelable overload is used. Older versions read an
            // untyped Parcelable, and the as? cast turns a value of another type into null, so
            // nothing is pushed instead of a crash.
            val obj =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        "OBJECT",
                        AffiliateGroupModel::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(
                        "OBJECT",
                    ) as? AffiliateGroupModel
                }
            obj?.let { groupSubject.onNext(it) }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModel(viewModel)

        // Dialog events feeding the view model
        with(binding!! as DialogFragmentChangeAffiliateGroupDialogBinding) {
            // The lifecycle is pushed ahead of all the subscribeLight calls below, which go
            // through the same view model.
            viewModel.lifecycleSubject.onNext(provideLifecycle())

            viewModel.subscribeLight(groupSubject) {
                viewModel.setAffiliateGroup(it)
            }

            viewModel.subscribeLight(dismissSubject) {
                viewModel.getAffiliateGroupList()
            }

            viewModel.subscribeLight(newAffiliateGroupEditText.getThrottleClick()) {
                viewModel.showAffiliateGroupPicker()
            }

            viewModel.subscribeLight(LiveDataFactory.throttleClick(cancelButton, 500L)) {
                viewModel.cancel()
            }

            viewModel.subscribeLight(LiveDataFactory.throttleClick(confirmButton, 500L)) {
                viewModel.changeAffiliateGroup()
            }

            // A successful change reported by the view model's eventManager is handed back to
            // onChangeSuccess rather than closing the dialog here.
            viewModel.subscribeLight(viewModel.eventManager.successSubject) {
                viewModel.onChangeSuccess()
            }
        }

        with(binding!! as DialogFragmentChangeAffiliateGroupDialogBinding) {
            observe(viewModel.usernameText) {
                usernameEditText.setEditTextText(it)
            }

            observe(viewModel.currentAffiliateGroupText) {
                currentAffiliateGroupEditText.setEditTextText(it)
            }

            observe(viewModel.newAffiliateGroupText) {
                newAffiliateGroupEditText.setEditTextText(it)
            }

            observe(viewModel.newAffiliateGroupError) {
                newAffiliateGroupEditText.setValidateError(requireContext(), it)
            }
        }

        observe(viewModel.toastSubject) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        // The group picker (SpinnerPickerActivity) opens on the view model's spinner.
        observe(viewModel.spinnerSelection, app.callback.DispatchListener(this, 7))

        observe(viewModel.dismissDialogSubject) {
            dismiss()
        }

        // This is emitted last, so the subscriber on dismissSubject above already exists. It asks
        // the view model for the group list once every binding and observer is in place.
        dismissSubject.onNext(Unit)
    }
}
