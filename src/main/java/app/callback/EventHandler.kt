/*
 * Routes values from RxJava streams into screen updates. The kind number chosen at construction
 * picks the branch of accept that runs, and target and argument are cast to the types that branch
 * expects. As a Consumer, it writes the emitted value into views: validation labels, profile
 * fields, a confirm dialog, a payment amount hint, or a rebuilt list of number-set rows with
 * matching section visibility. As an Action, run ignores kind and sets up the error tracker,
 * wiring one config into the storage and network managers before it sends errors stored earlier.
 * The private extension properties at the end map the names the branches use onto binding fields
 * and views.
 */
package app.callback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evneren.errortracker.TrackerConfig
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.server.remote_config.ErrorLog
import com.evneren.master4d.server.response.PaymentGateway
import com.evneren.master4d.server.response.User
import com.evneren.master4d.util.ValidateModel
import com.google.android.material.textview.MaterialTextView
import app.databinding.ProfileBinding2
import app.databinding.ProfileBinding
import com.evneren.master4d.common.view.CustomTextView
import app.databinding.RelativeFormBinding
import app.databinding.ResetBinding
import app.databinding.SpinnerFormBinding3
import app.databinding.SpinnerFormBinding4
import app.logging.Logger
import app.memberreport.ResetDialogListener
import app.memberreport.SummaryReportFragment
import app.tracker.ErrorManager
import app.tracker.NetworkManager
import app.tracker.StorageManager
import app.ui2.PaymentGatewayFragment
import app.util.orDefault
import app.util.showConfirmDialog
import app.util.toValidateLabel
import java.util.Locale

/**
 * kind is fixed at construction and decides everything. target and argument are untyped, so
 * pairing a kind with the wrong objects only fails at the cast inside accept or run, with a
 * ClassCastException.
 */
class EventHandler(val kind: Int, val target: Any?, val argument: Any?) :
    io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Action {

    /**
     * Each branch casts the emitted value to its own type, so a handler built for one kind must
     * only receive a stream of that type. Any kind other than 0, 1, 3, 4 and 6 lands in the
     * number-set branch.
     */
    @Throws(Exception::class)
    override fun accept(it: Any) {
        when (kind) {
            // Shows the validation result for the change password form's third field, with the
            // label text built by the activity from the ValidateModel.
            0            -> {
                val _target = target as SpinnerFormBinding3
                val activity = argument as ChangePasswordActivity

                val model = it as ValidateModel

                _target.spinnerThird.setValidateLabel(activity.toValidateLabel(model))
            }
            1        -> {
                // Fills the profile header from a User. The rank row is made visible before
                // anything else, so it shows even when packageName is null.
                val binding = target as ProfileBinding2
                val activity = argument as ProfileActivity

                val it = it as User
                binding.rankLayout.setVisibility(View.VISIBLE)

                // Only a non-null package name is pushed to messageSubject; a null one emits
                // nothing.
                it.packageName?.let {
                    activity.messageSubject.onNext(it)
                }


                binding.usernameView.setTextViewValue(it.username)
                // The package name gets its first character title-cased in the default locale, so
                // gold becomes Gold inside the rank_member text.
                binding.rankView.text = activity.getString(R.string.rank_member, it.packageName?.let { it.replaceFirstChar { c -> c.titlecase(Locale.getDefault()) } })
                // usernameView above gets the raw username, while this value falls back to a dash,
                // as the name, email and birth date rows do.
                binding.usernameValue.text = it.username.orDefault("-")
                binding.nameView.setTextViewValue(it.name.orDefault("-"))
                binding.emailView.setTextViewValue(it.email.orDefault("-"))
                binding.dobView.setTextViewValue(it.dob.orDefault("-"))

                // Null or empty gender shows a dash. Exactly m picks male, and any other value,
                // such as f or M, picks female.
                binding.genderView.setTextViewValue(if (it.gender.isNullOrEmpty()) "-" else activity.getString(if (it.gender == "m") R.string.male else R.string.female))

            }
            3  -> {
                val _target = target as SummaryReportFragment
                val _binding = argument as ResetBinding

                val it = it as String
                // Asks for confirmation using the emitted string as the message, with the listener
                // built around the reset binding.
                _target.requireContext().showConfirmDialog(it, ResetDialogListener(_binding), false)
            }
            4 -> {
                val _target = target as PaymentGatewayFragment
                val _binding = argument as SpinnerFormBinding4

                val it = it as PaymentGateway
                val amount = _target.getString(R.string.amount)
                val min = _target.getString(R.string.min_with_colon_symbol)
                val minAmount = it.minAmount
                val max = _target.getString(R.string.max_with_colon_symbol)
                val maxAmount = it.maxAmount

                // With strings reading Amount, Min: and Max: and limits 10 and 500, the hint
                // becomes Amount (Min: 10 / Max: 500). The limits are inserted as the gateway
                // gives them, without number formatting.
                val inputHint = "$amount ($min $minAmount / $max $maxAmount)"
                _binding.firstInput.hint = inputHint
            }
            // Same validation labelling as kind 0, applied to the reset password form's input.
            6            -> {
                val _target = target as RelativeFormBinding
                val activity = argument as ResetPasswordActivity

                val model = it as ValidateModel
                _target.inputSpinner.setValidateLabel(activity.toValidateLabel(model))
            }
            else -> {
                // Rebuilds the number-set rows for the emitted count, then sets section visibility
                // by reading that same count as a bet type.
                val _target = target as ProfileBinding
                val a1 = argument as BetOneActivity

                val it = it as Int

                // Old rows are cleared first, so each emission replaces the list rather than
                // appending to it.
                _target.contentLayout.removeAllViews()
                // A count of 3 inflates three item rows. Zero or a negative count inflates none,
                // yet resetNumberSet and the visibility switch still run.
                for (i in 1..it) {
                    val view = LayoutInflater.from(a1.getActivityContext()).inflate(R.layout.item_number_set, null, false)

                    // Every child view of the item layout is required; report the first one missing
                    var missingId = R.id.lineView
                    // The checks nest so that missingId always holds the id of the first view not
                    // yet found. Reaching continue skips the throw below.
                    if (androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.lineView) != null) {
                        missingId = R.id.numberLayout
                        if (androidx.viewbinding.ViewBindings.findChildViewById<FrameLayout>(view, R.id.numberLayout) != null) {
                            missingId = R.id.numberTextView
                            if (androidx.viewbinding.ViewBindings.findChildViewById<MaterialTextView>(view, R.id.numberTextView) != null) {
                                val linearLayout = view as LinearLayout
                                // setPadding takes raw pixels, so this is 8 px on each side, not 8
                                // dp.
                                linearLayout.setPadding(8, 8, 8, 8)

                                a1.binding.contentLayout.addView(linearLayout)
                                continue
                            }
                        }
                    }
                    // A missing child aborts the whole rebuild partway through the loop, leaving
                    // the rows added so far and skipping resetNumberSet.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // Runs only after every row has been inflated and added.
                a1.resetNumberSet(it)

                val numberType = it
                val binding = a1.binding
                // Views a branch does not set keep whatever an earlier emission left them as.
                // After type 5 and then type 2, row1Layout and section1Layout stay as type 5 set
                // them. bottomLayout is only ever made visible, and only in the default branch.
                when (numberType) {
                    2 -> {
                        binding.row7Layout.visibility = View.GONE
                        binding.row6Layout.visibility = View.GONE
                        binding.section2Layout.visibility = View.GONE
                        binding.card4.visibility = View.GONE
                        binding.card2.visibility = View.GONE
                        binding.divider2.visibility = View.GONE
                        binding.card1.visibility = View.GONE
                        binding.divider1.visibility = View.VISIBLE
                        binding.row5Layout.visibility = View.VISIBLE
                        binding.row4Layout.visibility = View.VISIBLE
                        binding.row3Layout.visibility = View.VISIBLE
                        binding.row2Layout.visibility = View.VISIBLE
                    }
                    3 -> {
                        binding.row7Layout.visibility = View.VISIBLE
                        binding.row6Layout.visibility = View.VISIBLE
                        binding.section2Layout.visibility = View.VISIBLE
                        binding.card4.visibility = View.GONE
                        binding.card2.visibility = View.GONE
                        binding.divider2.visibility = View.GONE
                        binding.card1.visibility = View.VISIBLE
                        // value8TextView and value6TextView are only set by type 3 and the default
                        // branch; under 2, 5 or 6 they keep the last text set.
                        binding.value8TextView.text = a1.getString(R.string.a)
                        binding.value6TextView.text = a1.getString(R.string.abc)
                        binding.divider1.visibility = View.VISIBLE
                        binding.row5Layout.visibility = View.VISIBLE
                        binding.row4Layout.visibility = View.VISIBLE
                        binding.row3Layout.visibility = View.VISIBLE
                        binding.row2Layout.visibility = View.VISIBLE
                    }
                    // Of the views set here, only row7Layout, row1Layout and divider2 stay
                    // visible; rows 2 to 6, both section layouts, all three cards and divider1 are
                    // hidden.
                    5, 6 -> {
                        binding.row7Layout.visibility = View.VISIBLE
                        binding.row6Layout.visibility = View.GONE
                        binding.section2Layout.visibility = View.GONE
                        binding.card4.visibility = View.GONE
                        binding.card2.visibility = View.GONE
                        binding.divider2.visibility = View.VISIBLE
                        binding.card1.visibility = View.GONE
                        binding.row1Layout.visibility = View.VISIBLE
                        binding.section1Layout.visibility = View.GONE
                        binding.divider1.visibility = View.GONE
                        binding.row5Layout.visibility = View.GONE
                        binding.row4Layout.visibility = View.GONE
                        binding.row3Layout.visibility = View.GONE
                        binding.row2Layout.visibility = View.GONE
                    }
                    else -> {
                        // Any other type, such as 4, shows every view this switch manages and
                        // loads the 3D label strings.
                        binding.row7Layout.visibility = View.VISIBLE
                        binding.row6Layout.visibility = View.VISIBLE
                        binding.section2Layout.visibility = View.VISIBLE
                        binding.card4.visibility = View.VISIBLE
                        binding.card2.visibility = View.VISIBLE
                        binding.bottomLayout.visibility = View.VISIBLE
                        binding.divider2.visibility = View.VISIBLE
                        binding.row1Layout.visibility = View.VISIBLE
                        binding.section1Layout.visibility = View.VISIBLE
                        binding.card1.visibility = View.VISIBLE
                        binding.value8TextView.text = a1.getString(R.string.a_3d)
                        binding.value6TextView.text = a1.getString(R.string.abc_3d)
                        binding.divider1.visibility = View.VISIBLE
                        binding.row5Layout.visibility = View.VISIBLE
                        binding.row4Layout.visibility = View.VISIBLE
                        binding.row3Layout.visibility = View.VISIBLE
                        binding.row2Layout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Works only when the handler was built with a BaseApplication target and an ErrorLog or null
     * argument; kind is not read.
     */
    override fun run() {
        val c = target as BaseApplication
        val config = argument as ErrorLog?
        val baseContext = c.baseContext
        // A null ErrorLog still yields a config, with empty endpoint and credential in place of
        // remote values.
        val endpoint = config?.endpoint ?: ""
        val credential = config?.credential ?: ""
        val trackerConfig = TrackerConfig("com.example.lotteryapp", "1.7.1 (33)", endpoint, credential, false)
        ErrorManager.config = trackerConfig

        // Storage is set up first because the flush at the end reads stored errors from these
        // preferences. The preferences are named after the package and private to the app.
        StorageManager.preferences = baseContext.getSharedPreferences(baseContext.packageName, Context.MODE_PRIVATE)
        val storageShowLog = trackerConfig.showLog
        StorageManager.showLog = storageShowLog
        StorageManager.initialized = true
        Logger.log("StorageManager is initialized", null, 7, storageShowLog)

        NetworkManager.apiEndpoint = trackerConfig.apiEndpoint
        NetworkManager.credential = trackerConfig.credential
        // Each manager copies showLog from the same config, so all three log alike.
        val networkShowLog = trackerConfig.showLog
        NetworkManager.showLog = networkShowLog
        NetworkManager.initialized = true
        Logger.log("NetworkManager is initialized", null, 7, networkShowLog)

        Logger.log("ErrorManager is initialized: " + trackerConfig, null, 7, trackerConfig.showLog)
        // The tracker is flagged ready only after both managers are wired, and sendErrors below
        // runs only after this flag is set.
        ErrorManager.initialized = true

        // Send any errors stored before the tracker was ready
        val list = StorageManager.getStoredErrors()
        // An empty store skips sendErrors entirely.
        if (list.isEmpty()) {
            return
        }
        ErrorManager.sendErrors(0, list)
    }
}

// The names the branches above give to the views they drive.

/** ChangePasswordActivity's third input is the new password (kind 0). */
private val SpinnerFormBinding3.spinnerThird get() = spinnerBetThird

/** The profile fields of the profile header layout (kind 1). */
private val ProfileBinding2.usernameView: CustomTextView get() = root.findViewById(R.id.usernameView)
/**
 * Each access repeats a findViewById from the root, so nothing is cached. The same holds for the
 * email, birth date and gender views.
 */
private val ProfileBinding2.nameView: CustomTextView get() = root.findViewById(R.id.nameView)
private val ProfileBinding2.emailView: CustomTextView get() = root.findViewById(R.id.emailView)
private val ProfileBinding2.dobView: CustomTextView get() = root.findViewById(R.id.dobView)
private val ProfileBinding2.genderView: CustomTextView get() = root.findViewById(R.id.genderView)

/**
 * BetOneActivity's views under the names the number-set branch uses: the rows go into the number
 * set layout; the cards are Box, IBox and Roll, with their dividers; the bottom layout is Small.
 */
private val ProfileBinding.contentLayout get() = numberSetParentLayout
private val ProfileBinding.card1 get() = boxCardView
private val ProfileBinding.card2 get() = iBoxCardView
private val ProfileBinding.card4 get() = rvCardView
private val ProfileBinding.divider1 get() = boxDividerView
private val ProfileBinding.divider2 get() = iboxDividerView
private val ProfileBinding.bottomLayout get() = smallLinearLayout
