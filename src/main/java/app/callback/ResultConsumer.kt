/*
 * Applies RxJava emissions to forms and lists, choosing its branch by the kind given at
 * construction and casting target, extra and value to the types that branch expects. Most branches
 * update a single view. Kind 4 fills a group picker, a commission rate list, a QR code image and a
 * link text from one AffiliateGroupData. The else branch expands a multi-line string into numbered
 * bet rows, which go both into the caller's list and to the view model's betTwoModel stream, one
 * row at a time in index order.
 */
package app.callback

import androidx.core.content.ContextCompat
import android.util.TypedValue
import app.adapter.ReferralAdapter as CommissionRateAdapter
import app.bet.BetTwoViewModel
import app.databinding.FilterFormBinding
import app.databinding.SpinnerFormBinding
import app.databinding.SpinnerFormBinding2
import app.databinding.SpinnerListBinding
import app.databinding.TransferFormBinding
import app.memberreport.BonusCommissionFragment
import app.memberreport.ResultConsumer2
import app.qrcode.QrCode
import app.referral.MyReferralFragment as AffiliateLinkFragment
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.base.GenderData
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity
import com.evneren.master4d.module.bet.model.BetTwoModel
import com.evneren.master4d.module.wallet.ui.activity.TransferActivity
import com.evneren.master4d.server.response.AffiliateGroupData
import com.evneren.master4d.util.ValidateModel
import java.util.ArrayList

class ResultConsumer(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> { // show the selected gender label
                val binding = target as FilterFormBinding
                val activity = extra as EditProfileActivity
                val data = value as GenderData
                // A null labelId passes null to the field instead of a resolved string.
                binding.genderSpinnerEditText.setEditTextText(data.labelId?.let { activity.getString(it) })
            }
            1 -> { // validation label on the add member form
                val binding = target as SpinnerFormBinding
                val activity = extra as AddNewMemberActivity
                binding.usernameEditText.setValidateLabel(
                    ValidationUtils.toValidateLabel(activity, value as ValidateModel)
                )
            }
            2 -> { // show the error message in a dialog
                val fragment = target as BonusCommissionFragment
                val binding = extra as SpinnerFormBinding2
                val msg = value as String
                // Shows the same dialog as ActionConsumer kind 2, but the callback is a
                // ResultConsumer2 built from the same binding and fragment.
                ViewUtils.showMessageDialog(fragment.requireContext(), msg, ResultConsumer2(binding, fragment), false)
            }
            3 -> { // validation label on the transfer form
                val binding = target as TransferFormBinding
                val activity = extra as TransferActivity
                binding.remarkEditText.setValidateLabel(
                    ValidationUtils.toValidateLabel(activity, value as ValidateModel)
                )
            }
            4 -> { // show the selected group, its commission rates and its link as a QR code
                val itemBinding = target as SpinnerListBinding
                val fragment = extra as AffiliateLinkFragment
                val group = value as AffiliateGroupData

                itemBinding.groupSpinnerEditText.setEditTextText(group.getName())

                // If there is no adapter yet, the rates are skipped, while the name, QR code and
                // link are still updated.
                val adapter = fragment.commRateAdapter.value as CommissionRateAdapter?
                adapter?.setItems(group.getCommRateData())

                // A group without a link leaves the previous QR image and link text untouched.
                group.getLink()?.let { link ->
                    val ivShare = (fragment.binding!! as SpinnerListBinding).qrCodeImageView
                    val widthDp = 128
                    // Converts 128 dp to pixels for the current screen; at a density of 2.0 this
                    // gives 256 px, and toInt drops any fraction.
                    val widthPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, widthDp.toFloat(),
                        fragment.requireContext().resources.displayMetrics
                    ).toInt()

                    try {
                        val qrCodeEncoder = QrCode(link, widthPx)
                        qrCodeEncoder.color = -0x1000000
                        ivShare.setImageBitmap(qrCodeEncoder.encodeBitmap(0))
                    } catch (e: Exception) {
                        ivShare.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.contextWrapper().context,
                                R.drawable.ic_placeholder
                            )
                        )
                    }

                    itemBinding.linkTextView.text = link
                }
            }
            else -> { // one bet row per line of the input
                // The list is only appended to here, so each emission adds rows after whatever it
                // already holds.
                val betList = target as ArrayList<BetTwoModel>
                val viewModel = extra as BetTwoViewModel
                val betAdapter = viewModel.betTwoModel
                // Splitting on "\n" keeps empty pieces, so an empty string yields one empty line
                // and a trailing newline adds a final empty line.
                val stringList = (value as String).split("\n")

                // fewer than 50 lines: pad with empty rows up to 25; otherwise report every index from 50 on
                if (stringList.size < 50) {
                    for ((index, data) in stringList.withIndex()) {
                        // Each row is constructed twice, so the list and the stream get separate
                        // objects with the same index and text.
                        betList.add(BetTwoModel(index, data))
                        betAdapter.onNext(BetTwoModel(index, data))
                    }

                    for (i in stringList.size until 25) {
                        betList.add(BetTwoModel(i, ""))
                        betAdapter.onNext(BetTwoModel(i, ""))
                    }
                } else {
                    for (i in 50 until stringList.size) {
                        viewModel.overLimitIndex.onNext(i)
                    }
                    for ((i, data) in stringList.withIndex()) {
                        betList.add(BetTwoModel(i, data))
                        betAdapter.onNext(BetTwoModel(i, data))
                    }
                }
            }
        }
    }
}
