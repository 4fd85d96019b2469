/*
 * Shows a dialog for editing a username, with cancel and confirm buttons, backed by
 * RenameUsernameViewModel. onCreate reads the current username from the "STRING" argument into
 * usernameInput. onViewCreated passes that value to usernameGet, sends each edit to
 * usernameChange, and sends throttled cancel and confirm clicks to dismissClick and confirmClick.
 * The view model's validation results are shown as a field error, and refreshTrigger closes the
 * dialog. The class also declares an infix subscribeWithErrorLog that hands the observable and
 * consumer to subscribeTo.
 */
package app.memberreport

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import app.referral2.RenameUsernameViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseDialogFragment
import app.util.LiveDataFactory
import app.databinding.ButtonPairBinding

class RenameUsernameFragment : BaseDialogFragment() {

    val viewModel: RenameUsernameViewModel by viewModel<RenameUsernameViewModel>()
    /**
     * usernameInput is a BehaviorSubject, so the name pushed in onCreate is replayed when
     * onViewCreated subscribes.
     */
    val usernameInput: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = LiveDataFactory.create()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.dialog_fragment_rename_username, parent, false)
        // missingId is advanced before each lookup, so the exception names the first of the three
        // views not found.
        var missingId = R.id.cancelButton
        val cancelButton = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(root, R.id.cancelButton)
        if (cancelButton != null) {
            missingId = R.id.confirmButton
            val confirmButton = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(root, R.id.confirmButton)
            if (confirmButton != null) {
                missingId = R.id.usernameEditText
                val usernameEditText = androidx.viewbinding.ViewBindings.findChildViewById<CustomSpinnerEditText>(root, R.id.usernameEditText)
                if (usernameEditText != null) {
                    // The root must be a LinearLayout, or the cast throws.
                    return ButtonPairBinding(root as LinearLayout, cancelButton, confirmButton, usernameEditText)
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment's style must be in place before its dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialog)

        // Reads the username passed under the "STRING" argument, picking the getter by type
        val arguments = arguments
        if (arguments != null) {
            // With the type fixed to String, the first branch applies and value comes from
            // getString, which gives null when "STRING" is absent.
            val type = String::class
            val value: Any? = if (type == String::class) {
                arguments.getString("STRING")
            } else if (type == Int::class) {
                arguments.getInt("STRING", 0)
            } else if (type == Double::class) {
                arguments.getDouble("STRING", 0.0)
            } else if (type == Boolean::class) {
                arguments.getBoolean("STRING", false)
            } else if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("STRING", String::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("STRING") as Any? as? String
                }
            } else {
                null
            }
            val username = value as? String
            // Without a username, nothing is emitted and usernameGet is never called.
            if (username != null) {
                usernameInput.onNext(username)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModel(viewModel)

        val renameBinding = binding!! as ButtonPairBinding

        with(viewModel) {
            uiState.onNext(disposeBag)

            usernameInput subscribeLight { usernameGet(it) }

            // Every text change is sent on to the view model, so it always holds the latest edit.
            renameBinding.usernameEditText.textChanges() subscribeLight { usernameChange(it) }

            // Both buttons are throttled to 500 ms so that a quick double tap sends only one
            // click.
            LiveDataFactory.throttleClicks(renameBinding.cancelButton, 500L) subscribeLight { dismissClick() }

            LiveDataFactory.throttleClicks(renameBinding.confirmButton, 500L) subscribeLight { confirmClick() }
        }

        val resultBinding = binding!! as ButtonPairBinding

        with(viewModel) {
            validation subscribeWithErrorLog {
                // Each validation result is passed with a Context, which setValidateError uses to
                // show it on the field.
                resultBinding.usernameEditText.setValidateError(requireContext(), it)
            }
        }

        // The dialog closes when the view model emits refreshTrigger.
        viewModel.refreshTrigger subscribeWithErrorLog { dismiss() }
    }

    /** The dialog's subscriptions, kept in disposeBag like subscribeTo. */
    @JvmName("subscribeWithErrorLogInDialog")
    infix fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeWithErrorLog(onNext: io.reactivex.rxjava3.functions.Consumer<in T>) =
        subscribeTo(this, onNext)
}
