package app.callback

import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.databinding.CardListBinding
import app.databinding.FilterFormBinding
import app.databinding.FormSpinnerBinding
import app.databinding.HomeContentBinding
import app.util.ValidationUtils
import app.adapter2.PoolImageAdapter
import app.ui2.BankTransferFragment

/**
 * kind picks a binding, host and payload type together; a mismatched set throws
 * ClassCastException. Kinds 0 to 2 are explicit, and every other value takes the RegisterActivity
 * branch.
 */
class ValidationErrorSink(
    val binding: LayoutBinding,
    val host: Any,
    val kind: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                binding as FilterFormBinding
                host as EditProfileActivity
                t as ValidateModel
                binding.codeSpinnerEditText.setError(ValidationUtils.toValidateLabel(host, t))
            }
            1 -> {
                binding as CardListBinding
                host as OrderDetailActivity
                t as ArrayList<String>
                // The flag is true only when the list has at least one item.
                VisibilityHelper.f(binding.firstLayout, t.size > 0)
                (host.poolAdapterRelay.value as PoolImageAdapter?)?.apply { replaceItems(t) }
            }
            2 -> {
                binding as HomeContentBinding
                host as BankTransferFragment
                t as ValidateModel
                binding.searchSpinner.setError(ValidationUtils.toValidateLabel(host.requireContext(), t))
            }
            else -> {
                binding as FormSpinnerBinding
                host as RegisterActivity
                t as ValidateModel
                binding.spinnerThree.setError(ValidationUtils.toValidateLabel(host.activityContext, t))
            }
        }
    }
}
