/*
 * Sends one API or setup result to a target chosen by caseId. Each case casts the target and the
 * argument to the types it expects and returns Unit. The cases store CMS data and list live chats,
 * signal referral refreshes, publish an affiliate summary, configure Koin for the application,
 * close the how-to-bet screen, and format an order's double amount.
 */
package app.viewmodel

import app.referral2.AddCommPlanViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.SummaryReportViewModel
import app.bet.BetTwoViewModel
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.master4d.server.response.ContactUs
import com.evneren.master4d.server.response.JsonCheckOrder
import com.evneren.master4d.server.response.JsonCmsData
import com.evneren.master4d.server.response.JsonGetAffiliateSummary
import app.util.FormatUtils
import app.gson.GsonProvider
import app.ui3.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import java.util.ArrayList
import app.dispatch.formatAmount
import app.referral2.validateList
import app.referral2.summaryList

class ResponseDispatcher(val target: Any, val caseId: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (caseId) {
        0 -> {
            val viewModel = target as LiveChatViewModel
            val cmsData = p1 as JsonCmsData
            val sessionManager = viewModel.sessionManager
            // The CMS payload is saved as JSON under the CMS key first. The live chat list is then
            // read back through getCmsData instead of from the response object.
            sessionManager.preferences.put(GsonProvider.getGson().toJson(cmsData.data), "CMS")
            val activeLiveChats = ArrayList<ContactUs>()
            val liveChatUrls = sessionManager.getCmsData()?.liveChatUrl ?: ArrayList()
            for (contactUs in liveChatUrls) {
                // Null entries are dropped, as are entries whose isActive is false or null. A
                // missing list yields an empty result.
                if (contactUs != null && contactUs.isActive == true) {
                    activeLiveChats.add(contactUs)
                }
            }
            viewModel.liveChatLinks.onNext(activeLiveChats)
            Unit
        }
        1 -> {
            val viewModel = target as AddCommPlanViewModel
            viewModel.signalManager.send("REFRESH_REFERRAL", null)
            viewModel.successEvent.onNext(Unit)
            Unit
        }
        2 -> {
            val viewModel = target as AffiliateGroupViewModel
            viewModel.signalManager.send("REFRESH_REFERRAL_LIST", null)
            viewModel.completeEvent.onNext(Unit)
            Unit
        }
        3 -> {
            val viewModel = target as SummaryReportViewModel
            val summary = p1 as JsonGetAffiliateSummary
            // The summary is published only when validateList accepts it and it is non-null.
            // Otherwise summaryList keeps its previous value.
            if (viewModel.validateList(summary.data?.summaryData)) {
                val summaryData = summary.data?.summaryData
                if (summaryData != null) {
                    viewModel.summaryList.onNext(summaryData)
                }
            }
            Unit
        }
        4 -> {
            val application = target as BaseApplication
            val koinApplication = p1 as KoinApplication
            // In case 4 the argument is a Koin setup block: the Android context is bound, then the
            // four app modules are loaded.
            koinApplication.androidContext(application)
            koinApplication.modules(
                listOf(
                    AppModules.viewModelModule,
                    AppModules.repositoryModule,
                    AppModules.managerModule,
                    AppModules.networkModule
                )
            )
            Unit
        }
        5 -> {
            (target as HowToBetActivity).finish()
            Unit
        }
        else -> {
            val viewModel = target as BetTwoViewModel
            val order = p1 as JsonCheckOrder
            val doubleAmountText = viewModel.doubleAmountText
            // With no doubleAmount, formatted stays null, and toString publishes the text "null".
            var formatted: Any? = null
            val doubleAmount = order.data?.doubleAmount
            if (doubleAmount != null) {
                val currency = viewModel.sessionManager.getCurrency()?.currency
                formatted = FormatUtils.formatAmount(currency, 14, doubleAmount)
            }
            doubleAmountText.onNext(formatted.toString())
            Unit
        }
    }
}
