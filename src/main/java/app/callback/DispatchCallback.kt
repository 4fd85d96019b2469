/*
 * Routes three kinds of callback through one class: an RxJava consumer whose branch is picked by
 * kind, a Firebase component factory, and a completion listener for a string task. The
 * constructor's target and extra are read back with unchecked casts. Their expected types depend
 * on the entry point and, for accept, on kind, so a caller must pass objects that match the branch
 * it will reach. accept pushes an emitted value into a binding and then tells the owning screen.
 * create and onComplete ignore kind and read target and extra directly.
 */
package app.callback

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Component
import android.os.Trace
import app.auth.RegisterViewModel
import app.databinding.ItemButtonRowBinding
import app.databinding.ChangePasswordBinding
import app.databinding.ProfileBinding
import app.databinding.RecordsBinding
import app.databinding.RegisterBinding
import app.records.RecordsPage
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.util.ValidateModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.callback.VisibilityHelper
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared callback selected by [kind]: observable results of several screens,
 * a traced component factory and the FCM token task of registration.
 */
@Suppress("UNCHECKED_CAST")
class DispatchCallback(
    private val kind: Int,
    private val target: Any,
    private val extra: Any?,
) : Consumer<Any>, ComponentFactory<Any?>, OnCompleteListener<String> {

    /**
     * Any kind other than the four named constants, such as 2 or 4, falls through to the records
     * branch, so a mismatched kind fails only when the casts there do not match.
     */
    override fun accept(o: Any) {
        when (kind) {
            KIND_CHANGE_PASSWORD -> {
                val binding = target as app.databinding.SpinnerFormBinding3
                val activity = extra as ChangePasswordActivity
                val model = o as ValidateModel
                // The emitted validation result becomes the label shown on the spinner field. The
                // activity is handed to ValidationUtils together with the model to build that
                // label.
                binding.spinnerBetFirst.setValidateLabel(ValidationUtils.toValidateLabel(activity, model))
            }
            KIND_PROFILE_AVATAR -> {
                val binding = target as ProfileBinding
                val activity = extra as ProfileActivity
                // Any value other than "google" or "facebook" falls back to the logo avatar. The
                // comparison is exact and case-sensitive.
                val socialType = o as String
                // The avatar follows the social account type
                if (socialType == "google") {
                    binding.avatarImage.setImageDrawable(
                        ContextCompat.getDrawable(activity.contextHelper().context, R.drawable.ic_avatar_google)
                    )
                } else if (socialType == "facebook") {
                    binding.avatarImage.setImageDrawable(
                        ContextCompat.getDrawable(activity.contextHelper().context, R.drawable.ic_avatar_facebook)
                    )
                } else {
                    binding.avatarImage.setImageDrawable(
                        ContextCompat.getDrawable(activity.contextHelper().context, R.drawable.ic_avatar_logo)
                    )
                }
            }
            KIND_REGISTER -> {
                val binding = target as RegisterBinding
                val activity = extra as RegisterActivity
                val isChecked = o as Boolean
                // The option layout is visible only while the emitted flag is true. updateView
                // runs afterwards, so the activity refreshes with the new visibility already set.
                ViewUtils.setVisible(binding.registerForm.optionLayout, isChecked, false)
                activity.updateView()
            }
            KIND_BET_CONFIRMATION -> {
                val binding = target as ItemButtonRowBinding
                val activity = extra as BetOneConfirmationActivity
                val list = o as ArrayList<Any?>
                // The empty placeholder shows exactly when the list is empty. The adapter is read
                // through value and may be null, in which case the placeholder still updates but
                // the list itself is dropped.
                binding.emptyLayout.emptyContainer.visibility = ViewUtils.toVisibility(list.isEmpty())
                activity.adapter.value?.replaceDataSet(list)
            }
            else -> {
                val binding = target as RecordsBinding
                val page = extra as RecordsPage
                val list = o as ArrayList<Any?>
                // The records layout shows only for a non-empty list, the inverse of the
                // placeholder rule in the branch above.
                VisibilityHelper.f(binding.recordsLayout, !list.isEmpty())
                page.adapter.replaceDataSet(list)
            }
        }
    }

    /**
     * target supplies the trace section name, and extra supplies the component whose own factory
     * builds the instance.
     */
    override fun create(container: ComponentContainer): Any? {
        val name = target as String
        val component = extra as Component<*>
        // Wraps the component creation in a trace section
        try {
            Trace.beginSection(name)
            return component.getFactory().create(container)
        } finally {
            // endSection sits in finally, so the section is closed even when the factory throws.
            // Trace sections must begin and end in pairs on the same thread.
            Trace.endSection()
        }
    }

    /**
     * The token is saved only when the task succeeds, but registration goes ahead either way, so a
     * failed token fetch does not block it.
     */
    override fun onComplete(task: Task<String>) {
        val viewModel = target as RegisterViewModel
        val socialRegisterModel = extra as SocialRegisterModel?
        if (task.isSuccessful) {
            // Get new FCM registration token
            val fcmToken = task.result
            viewModel.sessionManager.sharedPreference.save(fcmToken, "FCM_TOKEN")
        }
        // A non-null social model selects the social registration request. The return keeps the
        // plain registration from also running.
        if (socialRegisterModel != null) {
            viewModel.requestSocialRegister(socialRegisterModel)
            return
        }
        viewModel.requestRegister()
    }

    /**
     * Kinds 2 and 4 have no constant and reach the records branch through else.
     */
    private companion object {
        const val KIND_CHANGE_PASSWORD = 0
        const val KIND_PROFILE_AVATAR = 1
        const val KIND_REGISTER = 3
        const val KIND_BET_CONFIRMATION = 5
    }
}
