/*
 * Routes RxJava emissions and Play services task completions to screen updates, with the branch
 * fixed by the kind given at construction. The owner, the target and the emitted value are cast
 * per branch, so each kind must be built with matching objects or the first call throws. accept
 * covers tab styling, an update message, validation labels, an error snackbar, bet number
 * selection, keyboard focus and announcement paging. onComplete ignores the kind and always
 * finishes the login flow using the token task's outcome.
 */
package app.ui

import android.content.Intent
import android.graphics.PorterDuff
import android.widget.EditText
import app.action.HistorySnackBarAction
import app.adapter2.BetNumberAdapter
import app.announcement.AnnouncementDialogFragment
import app.auth.LoginViewModel
import app.databinding.ActionPanelBinding
import app.databinding.BetKeyboardBinding
import app.databinding.FormSectionBinding
import app.databinding.FormSectionBinding2
import app.databinding.ListFilterBinding
import app.databinding.MainBinding
import app.databinding.PagerContentBinding
import app.databinding.ProfileBinding
import app.intentextras.AppUpdateDialog
import app.login.LoginFragment
import app.menu.MainMenuModel
import app.ui.adapter2.AnnouncementTabAdapter
import app.ui2.HistoryFragment
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.evneren.master4d.module.bet.model.BetTwoSelectedIndexModel
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.master4d.util.ValidateModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * target is nullable because the login completion can be built without a social registration
 * model, and a null model selects plain login.
 */
class ActionHandler(private val kind: Int, private val owner: Any, private val target: Any?) : io.reactivex.rxjava3.functions.Consumer<Any>, OnCompleteListener<String> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val binding = owner as MainBinding
                val activity = target as MainActivity
                val menuModel = value as MainMenuModel

                binding.thirdTabImageView.setColorFilter(menuModel.iconColor, PorterDuff.Mode.SRC_IN)
                binding.thirdTabTextView.setTextColor(menuModel.textColor)
                binding.thirdTabBackgroundView.background = menuModel.backgroundDrawable

                ViewUtils.setViewVisibility(binding.thirdTabLayout, menuModel.isSelected, true)
                activity.showFragment(menuModel)
            }

            2 -> {
                val dialog = owner as AppUpdateDialog
                val binding = target as ActionPanelBinding
                val version = value as String

                // The emitted version string fills the format argument of the update alert message
                // resource.
                val message = dialog.getString(R.string.app_update_alert_message, version)
                binding.messageTextView.text = message
            }

            3 -> {
                val binding = owner as FormSectionBinding
                val activity = target as WithdrawActivity
                val validateModel = value as ValidateModel

                binding.spinnerField.setValidateLabel(ValidationUtils.toValidateLabel(activity, validateModel))
            }

            4 -> {
                val fragment = owner as HistoryFragment
                val binding = target as PagerContentBinding
                val message = value as String
                ViewUtils.showErrorSnackBar(fragment.requireContext(), message, HistorySnackBarAction(binding, fragment), false)
            }

            5 -> {
                val binding = owner as FormSectionBinding2
                val fragment = target as LoginFragment
                val socialModel = value as ValidateModel

                binding.toSpinnerEditText.setValidateLabel(ValidationUtils.toValidateLabel(fragment.requireContext(), socialModel))
            }

            7 -> {
                val activity = owner as BetOneActivity
                val binding = target as ProfileBinding
                // A value of -1 means no number is selected. The right panel and valueOne show
                // only for a real id, and the middle panel and valueTwo only for -1, so exactly
                // one pair is visible. For example, id 4 shows the right pair and hides the middle
                // one.
                val currentClickId = value as Int

                (activity.numberSetAdapter.value as BetNumberAdapter?)?.setSelectedId(currentClickId)

                ViewUtils.setVisible(binding.includedPanel.rightPanel, currentClickId != -1, false)
                binding.includedPanel.valueOne.setVisibility(ViewUtils.toVisibility(currentClickId != -1))
                ViewUtils.setVisible(binding.includedPanel.middlePanel, currentClickId == -1, false)
                binding.includedPanel.valueTwo.setVisibility(ViewUtils.toVisibility(currentClickId == -1))
            }

            8 -> {
                val binding = owner as BetKeyboardBinding
                val activity = target as BetTwoActivity
                val model = value as BetTwoSelectedIndexModel

                val totalInput = model.totalInput
                val currentSelectedIndex = model.currentSelectedIndex

                // Nothing changes unless both fields are set. The range is inclusive, so
                // totalInput 3 visits children 0 to 3. With currentSelectedIndex 1, only child 1
                // gets the primary color and focus; the others get the hint color and lose focus.
                if (totalInput != null && currentSelectedIndex != null) {
                    for (i in 0..totalInput) {
                        // getChildAt returns null for an index past the last child. The safe calls
                        // then skip the focus change, while updateItemColors still runs for that
                        // index.
                        val itemView = binding.detailsLayout.getChildAt(i)
                        val inputTextView = itemView?.findViewById<EditText>(R.id.inputTextView)

                        if (currentSelectedIndex == i) {
                            activity.updateItemColors(i, R.color.color_text_primary)
                            inputTextView?.requestFocus()
                        } else {
                            activity.updateItemColors(i, R.color.color_text_hint)
                            inputTextView?.clearFocus()
                        }
                    }
                }
            }

            else -> {
                val announcement = owner as AnnouncementDialogFragment
                val binding = target as ListFilterBinding
                val idx = value as Int

                // The index is emitted before the pager moves because setCurrentItem reads the
                // page back from currentPage. The !! throws if that subject holds no value.
                announcement.currentPage.onNext(idx)

                (announcement.tabAdapter.value as AnnouncementTabAdapter?)?.setSelectedId(idx)
                binding.viewPager.setOffscreenPageLimit(1)
                // Passing false jumps to the page without the smooth-scroll animation.
                binding.viewPager.setCurrentItem(announcement.currentPage.value!!, false)
            }
        }
    }

    override fun onComplete(task: Task<String>) {
        when (kind) {

            else -> {
                // Every kind reaches this branch, so owner must be a LoginViewModel for any
                // handler used as a completion listener.
                val viewModel = owner as LoginViewModel
                val socialRegisterModel = target as SocialRegisterModel?

                if (task.isSuccessful) {
                    // The token result is stored only when the task succeeded. A failed task skips
                    // the save, but login or registration below still runs.
                    viewModel.sessionManager.sharedPreference.putString(task.result as String?, "FCM_TOKEN")
                }

                // A social registration model, when present, takes precedence over plain login.
                if (socialRegisterModel != null) {
                    viewModel.registerSocial(socialRegisterModel)
                } else {
                    viewModel.login()
                }
            }
        }
    }

    /** The same completion for callers that hold the token task as Task<Any?>. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("onCompleteAnyTask")
    fun onComplete(task: Task<Any?>) = onComplete(task as Task<String>)
}
