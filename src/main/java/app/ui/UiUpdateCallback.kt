/*
 * Works as an RxJava consumer whose constructor-supplied caseId picks one of six screen updates,
 * and it keeps no state between calls. Each update casts owner, arg and the emitted value to fixed
 * types. Branch 0 pulses the live chat button and shows the chosen menu fragment. Branches 1 and 4
 * push a validation label into a form spinner. Branch 2 rebuilds an order detail card with its
 * status, dates, amount, one row per round and one row per win. Branch 3 swaps an eye icon, and
 * any other id writes a formatted balance.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.CardListBinding
import app.databinding.FormSectionBinding
import app.databinding.FormSpinnerBinding
import app.databinding.MainBinding
import app.databinding.ProfileBinding
import app.databinding.SliderFormBinding
import app.menu.MainMenuModel
import app.model.OrderStatus
import app.util.FormatUtils
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.affiliate.ui.activity.AddCommissionPlanActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.master4d.server.response.HistoryData
import com.evneren.master4d.util.ValidateModel
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.Date
import java.util.Locale

/**
 * The three constructor values are stored untyped, so the caller must pair each caseId with the
 * owner and arg classes its branch casts to. A mismatch only surfaces as a ClassCastException when
 * the first value arrives.
 */
class UiUpdateCallback(
    val caseId: Int,
    val owner: Any,
    val arg: Any
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(value: Any) {
        // Ids 0 to 4 have their own branches, and every other id, negative ones included, falls
        // through to the balance branch at the end.
        when (caseId) {
            0 -> {
                val activity = owner as MainActivity
                val binding = arg as MainBinding
                val value = value as MainMenuModel

                val liveChatLayout = binding.liveChatLayout
                // Scales from 1 to 1.2 on both axes around the view's own centre, because
                // RELATIVE_TO_SELF with 0.5 is the midpoint of the view.
                val scaleAnimation = ScaleAnimation(
                    1f,
                    1.2f,
                    1f,
                    1.2f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    // Each half-cycle lasts 350 ms. INFINITE with REVERSE grows and then shrinks
                    // the view back without end, so one full pulse takes 700 ms.
                    duration = 350
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                    interpolator = AccelerateDecelerateInterpolator()
                }
                // Clearing first makes a repeated emission restart the pulse instead of layering a
                // second animation on the running one.
                liveChatLayout.clearAnimation()
                liveChatLayout.startAnimation(scaleAnimation)

                activity.showFragment(value)
            }
            1 -> {
                val binding = owner as SliderFormBinding
                val activity = arg as AddCommissionPlanActivity
                val validateModel = value as ValidateModel

                // The label is built from the activity and the emitted ValidateModel, so every new
                // validation result replaces the previous label.
                binding.amountSpinner.setValidateLabel(ValidationUtils.toValidateLabel(activity, validateModel))
            }
            2 -> {
                val binding = owner as CardListBinding
                val activity = arg as OrderDetailActivity
                val data = value as HistoryData

                binding.fourthTextView.setTextViewValue(data.idLabel)

                binding.fifthTextView.apply {
                    // The status is uppercased only for display. A separate lowercased copy drives
                    // the visibility and colour checks below.
                    val status = data.status?.uppercase(Locale.ENGLISH)
                    setTextViewValue(status)
                    val normalizedStatus = data.status?.lowercase(Locale.ENGLISH)
                    OrderStatus.values()
                    // The field is visible only for a win, with false passed as the third flag. A
                    // null status gives a null normalizedStatus, which equals no literal and so
                    // counts as not won.
                    ViewUtils.setVisibleWithInvisibleReserve(this, normalizedStatus.equals("win", false), false)
                    // For example, "Active" becomes "active" and gets the success colour,
                    // "Removed" gets the error colour, and null or "pending" get the primary text
                    // colour.
                    when {
                        normalizedStatus.equals("win", false) || normalizedStatus.equals("active", false) -> {
                            setTextColor(context.getColor(R.color.color_success_field_text_color))
                        }
                        normalizedStatus.equals("loss", false) || normalizedStatus.equals("removed", false) -> {
                            setTextColor(context.getColor(R.color.color_error_field_text_color))
                        }
                        else -> {
                            setTextColor(context.getColor(R.color.color_text_primary))
                        }
                    }
                }

                // The creation time shows to the second, while the title shows only the weekday
                // and day/month of the bet date.
                binding.thirdTextView.setTextViewValue(
                    FormatUtils.formatDate(data.createdAtTimestamp, "yyyy-MM-dd HH:mm:ss")
                )
                binding.titleTextView.setTextViewValue(
                    FormatUtils.formatDate(data.betDateTimestamp, "EEE, dd/MM")
                )
                binding.sixthTextView.setTextViewValue(
                    FormatUtils.formatNumberString(data.apiBetAmount.toString())
                )

                // Clearing before inflating keeps a second emission for the same card from
                // appending duplicate round rows.
                binding.secondLayout.removeAllViews()

                (data.roundData ?: ArrayList()).forEach {
                    // Each round gets its own freshly inflated row. It is inflated with no parent,
                    // so its LinearLayout params are built and set by hand.
                    val view = activity.layoutInflater.inflate(R.layout.item_my_order_detail, null, false)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Every row gets a bottom margin of 12 dp, converted to pixels through the
                        // activity's getVersionChecker helper.
                        setMargins(0, 0, 0, activity.getVersionChecker().dpToPx(12f))
                    }

                    view.layoutParams = params

                    val numberTextView = view.findViewById<TextView>(R.id.numberTextView)
                    val rvTextView = view.findViewById<TextView>(R.id.rvTextView)
                    val boxTextView = view.findViewById<TextView>(R.id.boxTextView)
                    val iBoxTextView = view.findViewById<TextView>(R.id.iBoxTextView)
                    val bigNumberTextView = view.findViewById<TextView>(R.id.bigNumberTextView)
                    val smallNumberTextView = view.findViewById<TextView>(R.id.smallNumberTextView)
                    val a1TextView = view.findViewById<TextView>(R.id.a1TextView)
                    val a2TextView = view.findViewById<TextView>(R.id.a2TextView)
                    val a3TextView = view.findViewById<TextView>(R.id.a3TextView)
                    val a4TextView = view.findViewById<TextView>(R.id.a4TextView)
                    val a5TextView = view.findViewById<TextView>(R.id.a5TextView)
                    val a6TextView = view.findViewById<TextView>(R.id.a6TextView)
                    val abcTextView = view.findViewById<TextView>(R.id.abcTextView)

                    // A null round item or missing number shows "-". Also for a null item, the rv,
                    // box and ibox flags compare unequal to true and show the "no" string.
                    numberTextView.text = FormatUtils.orDefault(it?.number, "-")
                    rvTextView.text = FormatUtils.select(it?.rv == true, activity.getString(R.string.yes), activity.getString(R.string.no))
                    boxTextView.text = FormatUtils.select(it?.box == true, activity.getString(R.string.yes), activity.getString(R.string.no))
                    iBoxTextView.text = FormatUtils.select(it?.ibox == true, activity.getString(R.string.yes), activity.getString(R.string.no))

                    bigNumberTextView.text = FormatUtils.orDefault(it?.betType?.big, "-")
                    smallNumberTextView.text = FormatUtils.orDefault(it?.betType?.small, "-")
                    // The seven a-fields are written only when betType.a exists. Otherwise those
                    // TextViews keep whatever text the inflated layout gives them.
                    it?.betType?.a?.let { data ->
                        a1TextView.text = FormatUtils.orDefault(data.a1, "-")
                        a2TextView.text = FormatUtils.orDefault(data.a2, "-")
                        a3TextView.text = FormatUtils.orDefault(data.a3, "-")
                        a4TextView.text = FormatUtils.orDefault(data.a4, "-")
                        a5TextView.text = FormatUtils.orDefault(data.a5, "-")
                        a6TextView.text = FormatUtils.orDefault(data.a6, "-")
                        abcTextView.text = FormatUtils.orDefault(data.abc, "-")
                    }

                    binding.secondLayout.addView(view)
                }

                // The win rows are cleared for the same reason as the round rows. Emptying them
                // also leaves no stale wins behind when the new value has none.
                binding.thirdLayout.removeAllViews()

                // The win section is hidden with GONE when winData is null or empty. For example,
                // a null list gives size 0, which is not above 0.
                binding.fourthLayout.visibility = ViewUtils.visibleOrGone((data.winData?.size ?: 0) > 0)

                val winData = data.winData.orEmpty()
                winData.forEachIndexed { index, winItem ->
                    val isBelow = index != winData.size - 1
                    val view = activity.layoutInflater.inflate(R.layout.item_bet_two_win_details, null, false)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 0, 0, activity.getVersionChecker().dpToPx(12f))
                    }

                    view.layoutParams = params

                    val numberTextView = view.findViewById<TextView>(R.id.numberTextView)
                    val amountTextView = view.findViewById<TextView>(R.id.amountTextView)
                    val poolImageView = view.findViewById<SimpleDraweeView>(R.id.poolImageView)
                    val receiptTagTextView = view.findViewById<TextView>(R.id.receiptTagTextView)
                    val freeJackpotPollTextView = view.findViewById<TextView>(R.id.freeJackpotPollTextView)
                    val detailDividerView = view.findViewById<View>(R.id.detailDividerView)

                    numberTextView.text = winItem?.hitNumber
                    // The amount is formatted with the user's currency and 14 as the second
                    // argument, and it stays null when hitAmount is null.
                    amountTextView.text = winItem?.hitAmount?.let {
                        FormatUtils.formatDecimal(activity.getAppSettings().getUserCurrency()?.currency, 14, it)
                    }
                    poolImageView.setImageURI(winItem?.imgUrl)
                    receiptTagTextView.text = winItem?.receiptTag
                    freeJackpotPollTextView.text = winItem?.poolSide

                    detailDividerView.visibility = ViewUtils.visibleOrGone(isBelow)

                    binding.thirdLayout.addView(view)
                }

            }
            3 -> {
                val binding = owner as FormSectionBinding
                val activity = arg as WithdrawActivity
                val defaultState = value as Boolean

                // The emitted flag picks between the invisible-eye and visible-eye drawables
                // through the activity's getNetworkMonitor().selectDrawable, then sets the result
                // on the icon.
                binding.iconImage.setImageDrawable(
                    activity.getNetworkMonitor().selectDrawable(
                        R.drawable.ic_eye_invisible_24dp,
                        defaultState,
                        R.drawable.ic_eye_visible_24dp
                    )
                )

            }
            4 -> {
                val binding = owner as FormSpinnerBinding
                val activity = arg as RegisterActivity
                val validateModel = value as ValidateModel

                binding.spinnerOne.setValidateLabel(
                    ValidationUtils.toValidateLabel(activity.packageContext, validateModel)
                )

            }
            else -> {
                // The emitted value must be a boxed Double. It is formatted the same way as the
                // win amounts, with the user's currency and 14.
                val binding = owner as ProfileBinding
                val activity = arg as BetOneActivity
                val availableBalance = value as Double
                binding.includedMenu.balanceTextView.text =
                    FormatUtils.formatDecimal(activity.getAppSettings().getUserCurrency()?.currency, 14, availableBalance)

            }
        }
    }

}
