/*
 * Routes one RxJava emission into a screen update chosen by the integer kind given at
 * construction. The constructor stores an untyped target and extra, and accept casts them,
 * together with the emitted value, to the types its branch needs. A consumer built with a kind
 * that does not match its objects therefore fails with a ClassCastException on the first emission.
 * Three branches turn a ValidateModel into a field label, one shows a dialog, one builds a wallet
 * title and the last styles a value text.
 */
package app.callback

import app.databinding.FilterFormBinding
import app.databinding.FormSpinnerBinding
import app.databinding.HomeContentBinding
import app.databinding.ProfileBinding
import app.databinding.SpinnerFormBinding
import app.databinding.SpinnerFormBinding2
import app.memberreport.ActionConsumer2
import app.memberreport.BonusCommissionFragment
import app.ui2.BankTransferFragment
import app.util.FormatUtils
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.server.response.Product
import com.evneren.master4d.util.ValidateModel

class ActionConsumer(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> { // validation label on the edit profile form
                val binding = target as FilterFormBinding
                val activity = extra as EditProfileActivity
                // The activity itself is passed as the context for building the label, while kind
                // 4 passes activity.activityContext() instead.
                binding.dobEditText.setValidateLabel(
                    ValidationUtils.toValidateLabel(activity, value as ValidateModel)
                )
            }
            1 -> { // validation label on the add member form
                val binding = target as SpinnerFormBinding
                val activity = extra as AddNewMemberActivity
                binding.payoutRateEditText.setValidateLabel(
                    ValidationUtils.toValidateLabel(activity, value as ValidateModel)
                )
            }
            2 -> { // show the error message in a dialog
                val fragment = target as BonusCommissionFragment
                val binding = extra as SpinnerFormBinding2
                val msg = value as String
                // The dialog receives an ActionConsumer2 built from the same binding and fragment
                // that this branch was constructed with.
                ViewUtils.showMessageDialog(fragment.requireContext(), msg, ActionConsumer2(binding, fragment), false)
            }
            3 -> { // product name followed by "Wallet"
                val binding = target as HomeContentBinding
                val fragment = extra as BankTransferFragment
                val product = value as Product
                // With a product named "Gold" and a wallet string of "Wallet", the title reads
                // "Gold Wallet", and the single space comes from the template.
                binding.walletTitleTextView.text = "${product.name} ${fragment.getString(R.string.wallet)}"
            }
            4 -> { // validation label on the register form
                val binding = target as FormSpinnerBinding
                val activity = extra as RegisterActivity
                binding.phoneEditText.setValidateLabel(
                    ValidationUtils.toValidateLabel(activity.activityContext(), value as ValidateModel)
                )
            }
            else -> { // hint colour while empty, primary colour otherwise
                // Reached by any kind not matched above, including negative numbers and any value
                // above 4.
                val binding = target as ProfileBinding
                val activity = extra as BetOneActivity
                val text = value as String
                // The colour is set on every emission, so the text goes back to the primary colour
                // as soon as a non-empty string follows an empty one.
                binding.valueTextView.setTextColor(
                    activity.colorProvider().resolveColor(
                        R.color.color_text_primary,
                        text.isNotEmpty(),
                        R.color.color_text_hint
                    )
                )
                binding.valueTextView.text = FormatUtils.orDefault(text, "0")
            }
        }
    }
}
