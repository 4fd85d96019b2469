/*
 * Routes events from RxJava streams and a Play services failure callback to one target object,
 * with an integer kind fixed at construction picking the branch that runs. Each accept call casts
 * the stored target, and usually the event value, to the types that branch expects, so a target or
 * value that does not fit the kind throws ClassCastException. Most branches forward the value into
 * a subject on a view model, fill in a binding, or start an activity. onFailure ignores kind and
 * finishes the target. A private extension at the bottom drops null ranks before the package
 * dialog's adapter takes them.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.credentials.playservices.HiddenActivity
import androidx.fragment.app.FragmentManager
import app.callbacks.EditProfileViewModel
import app.callbacks.PackageRankViewModel
import app.callbacks.ProfileViewModel
import app.callbacks.ServiceDispatcher
import app.databinding.ButtonGridBinding
import app.databinding.CurrencyItemBinding
import app.databinding.GridMenuBinding
import app.databinding.SliderFormBinding
import app.intentextras.PackageSelectionDialog
import app.memberreport.BonusCommissionFragment
import app.memberreport.MemberReportDetailSheet
import app.memberreport.MemberReportFragment
import app.referral.TurnoverFragment
import app.referral2.AddCommissionViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralUserViewModel
import app.referral2.ReferralUserDetailViewModel
import app.referral2.SummaryReportViewModel
import app.ui2.BankTransferFragment
import app.util.FormatUtils
import app.util.ViewUtils
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.BlogFragmentViewModel
import app.viewmodel.CustomAppNameAndLogoViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PromotionViewModel
import io.reactivex.rxjava3.functions.Consumer as ItemConsumer
import io.reactivex.rxjava3.subjects.BehaviorSubject as ValueSubject
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddCommissionPlanActivity
import com.evneren.master4d.module.main.ui.activity.ContactUsActivity
import com.evneren.master4d.module.wallet.ui.activity.DepositActivity
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.GetPackageInfoCover
import com.evneren.master4d.server.response.ReferralUser
import com.google.android.gms.tasks.OnFailureListener
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback that routes each event to the wrapped [target], chosen by [kind].
 */
class CallbackDispatcher2(@JvmField val target: Any, @JvmField val kind: Int) : ItemConsumer<Any>, OnFailureListener {

    /**
     * The kind never changes, so one instance always runs the same branch. Kinds that ignore t (5,
     * 14, 15, 17, 25, 26, 28) accept any value, while the rest cast it first.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val activity = target as EditProfileActivity
                val spinnerModel = t as SpinnerModel
                val INITIAL_VALUE = EditProfileActivity.DEFAULT_STATE
                // The spinner model travels to SpinnerPickerActivity under the "OBJECT" extra key.
                // The local read of DEFAULT_STATE has no effect on the intent.
                val bundle = Intent(activity.packageContext, SpinnerPickerActivity::class.java)
                bundle.putExtra("OBJECT", spinnerModel)
                activity.startActivity(bundle)
            }

            1 -> {
                // Generics are erased, so this cast only checks for a BehaviorSubject. The String
                // cast on t is what fails on a wrong value.
                @Suppress("UNCHECKED_CAST") val liveData = target as ValueSubject<String>
                liveData.onNext(t as String)
            }

            3 -> {
                val viewModel = target as EditProfileViewModel
                val it = t as Boolean
                val form = viewModel.phoneValidation
                // The boolean goes through unchanged with the fixed phone-required message, unlike
                // kind 24, which can flip its flag before dispatching.
                ServiceDispatcher.dispatchEntry(R.string.phone_number_is_required, it, null, 2, form)
            }

            4 -> {
                val viewModel = target as PackageRankViewModel
                val errorCode = t as String
                viewModel.message.onNext(errorCode)
            }

            5 -> {
                val viewModel = target as ProfileViewModel
                viewModel.refreshEvent.onNext(Unit)
            }

            6 -> {
                val activity = target as ContactUsActivity
                val content = t as String
                val intent = Intent(Intent.ACTION_VIEW)
                // Uri.parse keeps the text as given after the mailto: scheme. startActivity throws
                // ActivityNotFoundException if no installed app handles ACTION_VIEW for it.
                intent.data = Uri.parse("mailto:$content")
                activity.startActivity(intent)
            }

            7 -> {
                val binding = target as SliderFormBinding
                val minMax = t as Double
                // The range always starts at zero and ends at the received value, so 250.0 yields
                // a slider from 0 to 250.
                binding.amountSlider.valueFrom = 0F
                binding.amountSlider.valueTo = minMax.toFloat()
            }

            9 -> {
                val dialog = target as PackageSelectionDialog
                val response = t as GetPackageInfoCover
                // The adapter lives in a subject and may not be set yet. In that case the response
                // is dropped, not queued.
                val adapter = dialog.adapter.value
                // This resolves to the private extension below, which filters null ranks out of
                // the list.
                if (adapter != null) adapter.replaceItems(response.rankList)
            }

            10 -> {
                val binding = target as CurrencyItemBinding
                val it = t as Currency
                binding.flagImage.setImageURI(it.flag)
            }

            11 -> {
                val fragment = target as BonusCommissionFragment
                val isNoPackage = t as Boolean
                val adapter = fragment.adapterSubject.value
                // With no adapter present, the flag is lost. A later adapter does not pick it up
                // from here.
                if (adapter != null) adapter.selectionEnabled = isNoPackage
            }

            12 -> {
                val fragment = target as MemberReportFragment
                val model = t as ReferralUser
                val detailSheet = MemberReportDetailSheet()
                val bundle = Bundle()
                // The user is passed as a Parcelable argument, so the sheet can rebuild it after
                // the fragment is recreated.
                bundle.putParcelable("OBJECT", model)
                detailSheet.arguments = bundle
                val childFragmentManager: FragmentManager = fragment.childFragmentManager
                // Using the child manager ties the sheet's lifetime to this fragment rather than
                // to the activity.
                ViewUtils.show(detailSheet, childFragmentManager)
            }

            13 -> {
                val binding = target as ButtonGridBinding
                val user = t as ReferralUser

                binding.thirdTextView.setTextViewValue(user.username)
                binding.secondTextView.setTextViewValue(user.lastDepositDate)
                binding.firstTextView.setTextViewValue(user.createdDate)
                binding.nameTextView.setTextViewValue(user.affiliateGroupName)
            }

            14 -> {
                val viewModel = target as AppUpdateViewModel
                // The named signal goes out before skipEvent, so its listeners see it first.
                viewModel.signalManager.emitEvent("SKIP_UPDATE", null)
                viewModel.skipEvent.onNext(Unit)
            }

            15 -> {
                val viewModel = target as BlogFragmentViewModel
                viewModel.loadArticles()
            }

            16 -> {
                val viewModel = target as CustomAppNameAndLogoViewModel
                val position = t as Int
                // The index is pushed before the save event. Subscribers that react to saveEvent
                // can then read the new selection from the BehaviorSubject's current value.
                viewModel.selectedIndex.onNext(position)
                viewModel.saveEvent.onNext(Unit)
            }

            17 -> {
                val viewModel = target as MainViewModel
                viewModel.loadAffiliateGroup()
            }

            18 -> {
                val viewModel = target as PromotionViewModel
                val index = t as Int
                // Nothing is emitted when the promotion list is absent or the chosen entry has no
                // content.
                viewModel.promotions.value?.get(index)?.content?.let { url ->
                    viewModel.contentSubject.onNext(url)
                }
            }

            19 -> {
                val activity = target as DepositActivity
                val it = t as Unit
                val INITIAL_VALUE = DepositActivity.initialValue
                val bankActivity =
                    Intent(activity.packageContext, HistoryActivity::class.java)
                // HistoryActivity starts before this activity finishes, so Back from history does
                // not return to the deposit screen.
                activity.startActivity(bankActivity)
                activity.finish()
            }

            20 -> {
                val activity = target as OrderDetailActivity
                val newAccountNo = t as String
                // The label is empty and only the account number is copied.
                activity.copyToClipboard("", newAccountNo)
            }

            21 -> {
                val fragment = target as TurnoverFragment
                val text = t as String
                // An empty link never reaches the clipboard. It shows a toast instead.
                if (text.isNotEmpty()) {
                    fragment.copyToClipboard("", text)
                } else {
                    fragment.showToast(fragment.getString(R.string.referral_link_is_empty))
                }
            }

            22 -> {
                val fragment = target as BankTransferFragment
                @Suppress("UNCHECKED_CAST") val list = t as ArrayList<String>
                val adapter = fragment.bankListSubject.value
                if (adapter != null) adapter.replaceItems(list)
            }

            23 -> {
                val b = target as GridMenuBinding
                // The nullable cast lets a null title through, and TextView shows null as empty
                // text.
                b.menuTitleTextView.text = t as String?
            }

            24 -> {
                val viewModel = target as AffiliateGroupViewModel
                val it = t as Boolean

                var isValid = it

                val form = viewModel.passwordValidation
                // A present password that fails the format check gets its own error
                val field = when {
                    // With t = true and a password that fails isSixLength, isValid becomes false
                    // and the format message is used. With t = true and a passing password, the
                    // flag stays true with the required message. With t = false or a null
                    // password, the required message goes out with t unchanged.
                    isValid && viewModel.password.value?.let { !FormatUtils.isSixLength(it) } == true -> {
                        isValid = false
                        R.string.password_invalid_error_message
                    }

                    else -> R.string.password_is_required
                }
                ServiceDispatcher.dispatchEntry(field, isValid, null, 2, form)
            }

            25 -> {
                val viewModel = target as AddCommissionViewModel
                // firstLoad is set to false before reload, so reload already sees it.
                viewModel.firstLoad.onNext(false)
                viewModel.reload()
            }

            26 -> {
                val viewModel = target as MemberReportViewModel
                // A missing toDate opens the picker with an empty string rather than skipping the
                // event.
                viewModel.openPickerEvent.onNext(viewModel.toDate.value.orEmpty())
            }

            27 -> {
                val viewModel = target as MyReferralUserViewModel
                val index = t as Int
                // A null list or null entry is skipped silently.
                val data = viewModel.referralUsers.value?.get(index)

                data?.let {
                    viewModel.selectedUser.onNext(it)
                }
            }

            28 -> {
                val viewModel = target as ReferralUserDetailViewModel
                val data = viewModel.referralUser.value?.userId
                if (data != null) {
                    // The event fires only once a referral user with a userId is loaded. Otherwise
                    // the call does nothing.
                    viewModel.errorMessage5.onNext(data)
                }
            }

            else -> {
                // Any kind without its own branch, including 2 and 8, lands here, so such a target
                // must be a SummaryReportViewModel and t a CharSequence.
                val viewModel = target as SummaryReportViewModel
                val date = t as CharSequence
                viewModel.endDate.onNext(date.toString())
            }
        }
    }

    /**
     * The target must be a HiddenActivity whatever the kind is, or this cast throws inside the
     * failure callback.
     */
    override fun onFailure(e: Exception) {
        (target as HiddenActivity).finish()
    }

}

/** Kind 9: the rank list may hold nulls; the dialog shows only the ranks present. */
private fun adapter.RankAdapter.replaceItems(ranks: ArrayList<com.evneren.master4d.server.response.Rank?>?) =
    replaceItems(ranks?.filterNotNullTo(ArrayList()))
