/*
 * RxJava consumer that branches on caseIndex. Each case casts target and the emitted value to the
 * types it expects, then feeds a view model's subjects, shows a dialog or opens a screen. A value
 * or target that does not match its case throws ClassCastException.
 */
package app.ui3

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.announcement.HomeFragment
import app.announcement.SpribeOptionDialog
import app.auth.RegisterViewModel
import app.auth.ResetPasswordViewModel
import app.ui.howtobet.ADataDialogFragment
import app.util.ViewUtils
import com.evneren.master4d.module.authenticate.model.AffiliateLinkModel
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.server.response.AData
import com.evneren.master4d.server.response.BetTwoData
import com.evneren.master4d.server.response.EventProduct
import io.reactivex.rxjava3.functions.Consumer

class SwitchConsumer(public val target: Any, public val caseIndex: Int) : Consumer<Any> {
  override fun accept(t: Any) {
    when (caseIndex) {
      // Used by BaseBottomSheetDialogFragment.bindViewModel; runOnUiThread lets the stream emit on
      // any thread.
      0 -> {
        val fragment = target as BaseBottomSheetDialogFragment
        val message = t as String
        if (message.isNotEmpty() && !fragment.requireActivity().isFinishing) {
          fragment.requireActivity().runOnUiThread {
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
          }
        }
      }
      1 -> {
        val viewModel = target as RegisterViewModel
        val affiliateLink = t as AffiliateLinkModel
        // Null fields are skipped, so a link with only one of them updates only that subject.
        affiliateLink.refCode?.let { viewModel.promoCode.onNext(it) }
        affiliateLink.affiliateGroupId?.let { viewModel.referralCode.onNext(it) }
      }
      2 -> {
        val viewModel = target as ResetPasswordViewModel
        val emailText = t as CharSequence
        // toString takes a snapshot, so later edits to a mutable CharSequence do not change the
        // emitted email.
        viewModel.email.onNext(emailText.toString())
      }
      3 -> {
        val activity = target as BetOneConfirmationActivity
        val aData = t as AData
        val dialog = ADataDialogFragment()

        val bundle = Bundle()
        // The data travels under the OBJECT key in the dialog's arguments, which the framework
        // restores when the dialog is recreated.
        bundle.putParcelable("OBJECT", aData)
        dialog.setArguments(bundle)
        dialog.show(activity.supportFragmentManager, ADataDialogFragment::class.java.simpleName)
      }
      4 -> {
        val activity = target as BetThreeActivity
        val betTwoData = t as BetTwoData
        val intent = Intent(activity.activityContext, OrderDetailActivity::class.java)
        intent.putExtra("OBJECT", betTwoData)
        activity.startActivity(intent)
        // Finishing after startActivity puts the order detail screen in place of BetThreeActivity
        // on the back stack.
        activity.finish()
      }
      else -> {
        // Any caseIndex outside 0 to 4 lands here and needs a HomeFragment target.
        val fragment = target as HomeFragment
        val eventProduct = t as EventProduct
        val dialog = SpribeOptionDialog()

        val bundle = Bundle()
        bundle.putParcelable("OBJECT", eventProduct)
        dialog.setArguments(bundle)
        ViewUtils.showDialog(dialog, fragment.childFragmentManager)
      }
    }
  }
}
