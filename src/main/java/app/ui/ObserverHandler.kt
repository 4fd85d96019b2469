/*
 * Applies RxJava emissions to screens in the main, affiliate, member report, wallet, withdrawal
 * and login areas, with one branch per kind fixed at construction and an else branch for every
 * other kind. Each branch casts owner, target and the emitted value to its own types, so a
 * mismatched construction throws on the first emission. Some branches also push state back into
 * subjects on the fragment or activity, keeping those subjects in step with what the views show.
 */
package app.ui

import android.graphics.PorterDuff
import android.view.View
import app.databinding.FormSectionBinding
import app.databinding.FragmentLoginBinding
import app.databinding.GridMenuBinding
import app.databinding.MainBinding
import app.databinding.PanelBinding
import app.databinding.SearchListBinding
import app.databinding.SliderFormBinding
import app.databinding.SpinnerLayoutBinding
import app.login.LoginFragment
import app.memberreport.BonusCommissionFragment
import app.memberreport.MemberReportFragment
import app.memberreport.MemberReportSnackBarAction
import app.menu.MainMenuModel
import app.ui2.WalletFragment
import app.util.FormatUtils
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddCommissionPlanActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.master4d.server.response.WithdrawalMasterDataCover
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ObserverHandler(private val kind: Int, private val owner: Any, private val target: Any) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val binding = owner as MainBinding
                val activity = target as MainActivity
                val menuModel = value as MainMenuModel

                binding.secondTabImageView.setColorFilter(menuModel.iconColor, PorterDuff.Mode.SRC_IN)
                binding.secondTabTextView.setTextColor(menuModel.textColor)
                binding.secondTabBackgroundView.background = menuModel.backgroundDrawable

                ViewUtils.setViewVisibility(binding.secondTabLayout, menuModel.isSelected, true)
                activity.showFragment(menuModel)
            }

            1 -> {
                val binding = owner as SliderFormBinding
                val activity = target as AddCommissionPlanActivity
                val minMineValue = value as Double
                // The emitted minimum is formatted by FormatUtils.formatDecimal, given a percent
                // sign, and inserted into the mine_with_param string.
                binding.maxLabelTextView.text =
                    activity.getString(
                        R.string.mine_with_param,
                        FormatUtils.formatDecimal(null, 11, minMineValue) + "%",
                    )
            }

            2 -> {
                val binding = owner as PanelBinding
                val fragment = target as BonusCommissionFragment

                // Each date is cleared both on screen and in its subject, so observers of the
                // subjects see the same empty range that the user sees.
                binding.includedPanelOne.fromDateTextView.text = ""
                fragment.fromDateSubject.onNext("")

                binding.includedPanelOne.toDateTextView.text = ""
                fragment.toDateSubject.onNext("")
            }

            3 -> {
                val fragment = owner as MemberReportFragment
                val binding = target as SearchListBinding
                val message = value as String

                ViewUtils.showErrorSnackBar(fragment.requireContext(), message, MemberReportSnackBarAction(binding, fragment), false)
            }

            4 -> {
                val activity = owner as WithdrawActivity
                val binding = target as FormSectionBinding
                val withdrawalMasterDataCover = value as WithdrawalMasterDataCover

                // The master data is republished on the activity's subject before the form is
                // configured from it.
                activity.masterDataSubject.onNext(withdrawalMasterDataCover)
                // A null placeholder leaves the spinner hint unchanged.
                withdrawalMasterDataCover.withdrawalPlaceholder?.let {
                    binding.spinnerField.setHint(it)
                }

                // With at least one bank, the first layout and the submit button show, and the
                // three text fields are filled from the first bank's name, holder name and account
                // number. An empty list shows only the second layout and hides the submit button.
                if (withdrawalMasterDataCover.banks.isNotEmpty()) {
                    binding.firstLayout.setVisibility(0)
                    binding.secondLayout.setVisibility(View.GONE)
                    binding.submitButton.setVisibility(0)
                    binding.secondText.setTextViewValue(withdrawalMasterDataCover.banks.firstOrNull()?.bankName)
                    binding.thirdText.setTextViewValue(withdrawalMasterDataCover.banks.firstOrNull()?.bankHolderName)
                    binding.firstText.setTextViewValue(withdrawalMasterDataCover.banks.firstOrNull()?.bankAccNo)
                } else {
                    binding.firstLayout.setVisibility(View.GONE)
                    binding.secondLayout.setVisibility(0)
                    binding.submitButton.setVisibility(View.GONE)
                }
            }

            5 -> {
                val binding = owner as GridMenuBinding
                val fragment = target as WalletFragment
                val isVisible = value as Boolean

                // pickDrawable chooses between the invisible-eye and visible-eye icons according
                // to isVisible.
                binding.firstIconImage.setImageDrawable(
                    fragment.navigator.pickDrawable(
                        R.drawable.ic_eye_invisible_24dp,
                        isVisible,
                        R.drawable.ic_eye_visible_24dp,
                    ),
                )
            }

            6 -> {
                val binding = owner as FragmentLoginBinding
                val fragment = target as LoginFragment
                val isVisible = value as Boolean

                // The toggle follows isVisible, and then the fragment recomputes its social login
                // layout.
                ViewUtils.setViewVisibility(binding.filterSection.toggle, isVisible, false)
                fragment.updateSocialLayoutVisibility()
            }

            else -> {
                // Every kind not matched above lands here, so the emitted value must be a string
                // resource id, which becomes the toolbar title.
                val binding = owner as SpinnerLayoutBinding
                val activity = target as SpinnerProviderPickerActivity
                val titleRes = value as Int

                binding.includedFooter.toolbar.setTitle(activity.getString(titleRes))
            }
        }
    }

}
