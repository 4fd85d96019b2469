/*
 * Dispatches RxJava emissions to one of five UI updates, chosen by the kind given at construction.
 * The owner and target arguments have no fixed type. Each branch casts them, and the emitted
 * value, to the types it expects, so a kind paired with the wrong objects fails with a
 * ClassCastException at the first emission rather than at construction. The branches update the
 * first main tab, set a spinner validation label, switch the promo and footer layouts, show a bet
 * number text, or seed a list of bet models.
 */
package app.ui

import android.graphics.PorterDuff
import android.view.View
import app.bet.BetTwoViewModel
import app.databinding.HomeContentBinding
import app.databinding.MainBinding
import app.databinding.ProfileBinding
import app.databinding.SpinnerFormBinding
import app.menu.MainMenuModel
import app.ui2.BankTransferFragment
import app.util.FormatUtils
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.model.BetTwoModel
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.TransferActivity
import com.evneren.master4d.util.ValidateModel

class ActionConsumer(private val kind: Int, private val owner: Any, private val target: Any) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val binding = owner as MainBinding
                val activity = target as MainActivity
                val menuModel = value as MainMenuModel

                binding.firstTabImageView.setColorFilter(menuModel.iconColor, PorterDuff.Mode.SRC_IN)
                binding.firstTabTextView.setTextColor(menuModel.textColor)
                binding.firstTabBackgroundView.background = menuModel.backgroundDrawable

                // The menu model's isSelected flag sets the first tab layout's visibility through
                // ViewUtils before the activity shows the fragment for that menu.
                ViewUtils.setViewVisibility(binding.firstTabLayout, menuModel.isSelected, true)
                activity.showFragment(menuModel)
            }

            1 -> {
                val binding = owner as SpinnerFormBinding
                val activity = target as TransferActivity
                val validateModel = value as ValidateModel

                binding.firstSpinner.setValidateLabel(ValidationUtils.toValidateLabel(activity, validateModel))
            }

            2 -> {
                val binding = owner as HomeContentBinding
                val fragment = target as BankTransferFragment

                binding.promoTitleTextView.setVisibility(8)
                // An empty string goes to the fragment's text subject, so its observers see a
                // cleared value along with the layout changes made here.
                fragment.textSubject.onNext("")
                binding.footerLayout.setVisibility(View.VISIBLE)
                binding.promoLayout.setVisibility(View.GONE)
            }

            3 -> {
                val binding = owner as ProfileBinding
                val activity = target as BetOneActivity
                val numberValue = value as String

                // pickColor gets the primary and hint colors plus whether the number is non-empty.
                // orDefault then gets "0" as the fallback text for the same value.
                binding.value7TextView.setTextColor(
                    activity.networkMonitor.pickColor(
                        R.color.color_text_primary,
                        numberValue.isNotEmpty(),
                        R.color.color_text_hint,
                    ),
                )
                binding.value7TextView.setText(FormatUtils.orDefault(numberValue, "0"))
            }

            else-> {
                val list = owner as ArrayList<BetTwoModel>
                val viewModel = target as BetTwoViewModel

                // Seeds exactly 50 entries at positions 0 to 49: position 0 gets "D", position 1
                // gets "#", and every later position gets an empty label. For each position, one
                // model is added to the list and a separately constructed model with the same
                // arguments is emitted on addedBet, so the list and the subscribers receive
                // different instances.
                for (i in 0 until 50) {
                    when (i) {
                        0 -> {
                            list.add(BetTwoModel(i, "D"))
                            viewModel.addedBet.onNext(BetTwoModel(i, "D"))
                        }
                        1 -> {
                            list.add(BetTwoModel(i, "#"))
                            viewModel.addedBet.onNext(BetTwoModel(i, "#"))
                        }
                        else -> {
                            list.add(BetTwoModel(i, ""))
                            viewModel.addedBet.onNext(BetTwoModel(i, ""))
                        }
                    }
                }
            }
        }
    }
}
