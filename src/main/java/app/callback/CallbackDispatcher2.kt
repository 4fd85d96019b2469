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
import encoding.EncodeException
import encoding.json.JsonEncoderContext
import logging.TransportLog
import model.BatchResponse
import reactive.ItemConsumer
import io.reactivex.rxjava3.subjects.BehaviorSubject as ValueSubject
import transport.TransportBackend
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
class CallbackDispatcher2(@JvmField val target: Any, @JvmField val kind: Int) : ItemConsumer<Any?>, OnFailureListener {

    /**
     * Each kind fixes both the type of target and the type of t. A mismatch throws
     * ClassCastException.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val activity = target as EditProfileActivity
                val spinnerModel = t as SpinnerModel
                val INITIAL_VALUE = EditProfileActivity.DEFAULT_STATE
                val bundle = Intent(activity.getActivityContext(), SpinnerPickerActivity::class.java)
                bundle.putExtra("OBJECT", spinnerModel)
                activity.startActivity(bundle)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST") val liveData = target as ValueSubject<String>
                liveData.emit(t as String)
            }

            3 -> {
                val viewModel = target as EditProfileViewModel
                val it = t as Boolean
                val form = viewModel.phoneValidation
                ServiceDispatcher.dispatchEntry(R.string.phone_number_is_required, it, null, 2, form)
            }

            4 -> {
                val viewModel = target as PackageRankViewModel
                val errorCode = t as String
                viewModel.message.emit(errorCode)
            }

            5 -> {
                val viewModel = target as ProfileViewModel
                viewModel.refreshEvent.emit(Unit)
            }

            6 -> {
                val activity = target as ContactUsActivity
                val content = t as String
                val INITIAL_VALUE = ContactUsActivity.INITIAL_VALUE
                val intent = Intent(Intent.ACTION_VIEW)
                // The received text is used as the recipient address of a mailto URI.
                intent.data = Uri.parse("mailto:$content")
                activity.startActivity(intent)
            }

            7 -> {
                val binding = target as SliderFormBinding
                val minMax = t as Double
                val INITIAL_VALUE = AddCommissionPlanActivity.INITIAL_VALUE
                // The slider always starts at 0 and ends at the given value, so 250.0 gives a
                // range of 0F to 250F.
                binding.amountSlider.valueFrom = 0F
                binding.amountSlider.valueTo = minMax.toFloat()
            }

            9 -> {
                val dialog = target as PackageSelectionDialog
                val response = t as GetPackageInfoCover
                val adapter = dialog.adapter.currentValue()
                // If no adapter has been published yet, the new list is dropped.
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
                val adapter = fragment.adapterSubject.currentValue()
                // This runs only once an adapter exists; until then the flag is not applied.
                if (adapter != null) adapter.selectionEnabled = isNoPackage
            }

            12 -> {
                val fragment = target as MemberReportFragment
                val model = t as ReferralUser
                val detailSheet = MemberReportDetailSheet()
                val bundle = Bundle()
                bundle.putParcelable("OBJECT", model)
                detailSheet.arguments = bundle
                // The sheet is shown with the fragment's child manager, which ties it to that
                // fragment's lifecycle.
                val childFragmentManager: FragmentManager = fragment.childFragmentManager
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
                // The skip signal is dispatched before skipEvent fires.
                viewModel.signalManager.dispatch("SKIP_UPDATE", null)
                viewModel.skipEvent.emit(Unit)
            }

            15 -> {
                val viewModel = target as BlogFragmentViewModel
                viewModel.loadArticles()
            }

            16 -> {
                val viewModel = target as CustomAppNameAndLogoViewModel
                val position = t as Int
                // The index is emitted before saveEvent, so it is already the current value when
                // the save is handled.
                viewModel.selectedIndex.emit(position)
                viewModel.saveEvent.emit(Unit)
            }

            17 -> {
                val viewModel = target as MainViewModel
                viewModel.loadAffiliateGroup()
            }

            18 -> {
                val viewModel = target as PromotionViewModel
                val index = t as Int
                // Nothing is emitted when the list or the chosen item's content is null.
                viewModel.promotions.currentValue()?.get(index)?.content?.let { url ->
                    viewModel.contentSubject.emit(url)
                }
            }

            19 -> {
                val activity = target as DepositActivity
                val it = t as Unit
                val INITIAL_VALUE = DepositActivity.initialValue
                val bankActivity =
                    Intent(activity.getActivityContext(), HistoryActivity::class.java)
                activity.startActivity(bankActivity)
                // The deposit screen is finished after starting history, so Back does not return
                // to it.
                activity.finish()
            }

            20 -> {
                val activity = target as OrderDetailActivity
                val newAccountNo = t as String
                val INITIAL_VALUE = OrderDetailActivity.INITIAL_VALUE
                activity.copyToClipboard("", newAccountNo)
            }

            21 -> {
                val fragment = target as TurnoverFragment
                val text = t as String
                // An empty link shows a toast instead of putting an empty string on the clipboard.
                if (text.isNotEmpty()) {
                    fragment.copyToClipboard("", text)
                } else {
                    fragment.showToast(fragment.getString(R.string.referral_link_is_empty))
                }
            }

            22 -> {
                val fragment = target as BankTransferFragment
                @Suppress("UNCHECKED_CAST") val list = t as ArrayList<String>
                val adapter = fragment.amountSubject.currentValue()
                // If the amount adapter is not yet available, the list is dropped.
                if (adapter != null) adapter.replaceItems(list)
            }

            23 -> {
                val b = target as GridMenuBinding
                // A null t is allowed and clears the title.
                b.menuTitleTextView.text = t as String?
            }

            24 -> {
                val viewModel = target as AffiliateGroupViewModel
                val it = t as Boolean

                var isValid = it

                val form = viewModel.passwordValidation
                // A present password that fails the format check gets its own error
                val field = when {
                    // A password that is present but fails the six-length check turns a passing
                    // flag into a failure with the format message. For example, flag true and
                    // password "abc" dispatch password_invalid_error_message with false. If no
                    // password is set, the let yields null, so the required message is sent with
                    // the flag unchanged.
                    isValid && viewModel.password.currentValue()?.let { !FormatUtils.isSixLength(it) } == true -> {
                        isValid = false
                        R.string.password_invalid_error_message
                    }

                    else -> R.string.password_is_required
                }
                ServiceDispatcher.dispatchEntry(field, isValid, null, 2, form)
            }

            25 -> {
                val viewModel = target as AddCommissionViewModel
                // firstLoad is cleared before reload so the reload does not run as a first load.
                viewModel.firstLoad.emit(false)
                viewModel.reload()
            }

            26 -> {
                val viewModel = target as MemberReportViewModel
                viewModel.errorMessage3.emit("")
            }

            27 -> {
                val viewModel = target as MyReferralUserViewModel
                val index = t as Int
                val data = viewModel.referralUsers.currentValue()?.get(index)

                data?.let {
                    // Nothing is selected when the list is missing or holds null at that index.
                    viewModel.selectedUser.emit(it)
                }
            }

            28 -> {
                val viewModel = target as ReferralUserDetailViewModel
                val data = viewModel.referralUser.currentValue()?.userId
                // The emit is skipped when there is no user or the user has no id.
                if (data != null) {
                    viewModel.errorMessage5.emit(data)
                }
            }

            else -> {
                // Every kind not listed above, including 2 and 8, lands here. That means the
                // target must be a SummaryReportViewModel and t a CharSequence.
                val viewModel = target as SummaryReportViewModel
                val date = t as CharSequence
                viewModel.endDate.emit(date.toString())
            }
        }
    }

    override fun onFailure(e: Exception) {
        // The target must be a HiddenActivity; the failure is handed to it unchanged.
        HiddenActivity.`$r8$lambda$6h_9SR8cK3MImADhkyfzalXd_1Y`(target as HiddenActivity, e)
    }

    /**
     * Posts the gzipped JSON request body and maps the HTTP result to a response.
     * Failures while opening or writing the request become 500 or 400 responses.
     */
    @Throws(IOException::class)
    fun sendRequest(request: TransportBackend.Request): TransportBackend.Response {
        // The target must be a TransportBackend here; any other target throws ClassCastException
        // before any connection is opened.
        val backend = target as TransportBackend

        val url = request.url
        val tag = TransportLog.getTag("CctTransportBackend")
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }

        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = backend.readTimeout
        httpURLConnection.doOutput = true
        // Redirects are not followed, so a 301, 302 or 307 comes back to the caller with its
        // Location instead of being retried here.
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is sent only when the request carries a key.
        request.apiKey.takeIf { it != null }?.let {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", it)
        }

        try {
            // Both streams are closed inside this block, which writes the gzip trailer before the
            // response code is read below. Reading the code before that would send an incomplete
            // body.
            httpURLConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use {
                    val encoder = backend.encoder
                    val body = request.body
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(it))
                    val config = encoder.config
                    val context = JsonEncoderContext(
                        bufferedWriter,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.add(body)
                    context.finish()
                    // The JSON writer buffers output, so it is flushed before the gzip stream
                    // closes.
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportBackend.Response(500, null, 0)
        } catch (e: UnknownHostException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportBackend.Response(500, null, 0)
        } catch (e: EncodeException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportBackend.Response(400, null, 0)
        } catch (e: IOException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportBackend.Response(400, null, 0)
        }

        val responseCode = httpURLConnection.responseCode
        val statusTag = TransportLog.getTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            httpURLConnection.getHeaderField("Content-Type")
        )
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            httpURLConnection.getHeaderField("Content-Encoding")
        )

        // Only these three redirect codes carry a URL. A 308 falls through to the non-200 branch
        // with no URL.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return TransportBackend.Response(responseCode, URL(httpURLConnection.getHeaderField("Location")), 0)
        }
        // For any status other than 200 the body is never read and the wait time is 0.
        if (responseCode != 200) {
            return TransportBackend.Response(responseCode, null, 0)
        }

        return httpURLConnection.inputStream.use {
            // The body is unzipped only when the server marks it as gzip; otherwise the raw stream
            // is parsed.
            val inputStream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(it)
            } else {
                it
            }
            inputStream.use { stream ->
                TransportBackend.Response(
                    responseCode,
                    null,
                    BatchResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                )
            }
        }
    }

}
