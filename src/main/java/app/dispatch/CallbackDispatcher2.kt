/*
 * Routes one callback result to one of several view models, or to a fragment, chosen by the
 * integer caseId fixed at construction. Each instance is itself a one-argument function, so it can
 * be passed wherever a (Any?) -> Unit callback is expected. invoke casts target and the argument
 * to the types its case needs, then pushes values into that object's subjects or calls its
 * methods. The caller must pair caseId with a matching target and payload type, because every
 * branch casts with as and a mismatch throws ClassCastException. Any caseId outside 0 to 9 falls
 * through to dismissing a BottomDialogWebViewFragment.
 */
package app.dispatch

import android.content.Intent
import com.evneren.master4d.R
import com.evneren.master4d.server.body.SideCommPlan
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonAddCommPlanMasterData
import com.evneren.master4d.server.response.JsonGetAffiliateGroup
import com.evneren.master4d.server.response.JsonGetCommPlan
import com.evneren.master4d.server.response.JsonHome
import com.evneren.master4d.server.response.JsonLogin
import com.evneren.master4d.server.response.JsonWalletBalance
import app.announcement.BottomDialogWebViewFragment
import app.auth.LoginViewModel
import app.auth.RegisterViewModel
import app.auth.SplashViewModel
import app.bet.BetTwoViewModel
import app.events.WithdrawViewModel
import app.gson.GsonProvider
import app.referral2.AddCommPlanViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.MyReferralUserViewModel
import app.referral2.MyReferralViewModel
import app.util.DebugUtils
import app.util.FormatUtils

class CallbackDispatcher2(private val target: Any, private val caseId: Int) : (Any?) -> Unit {

	override fun invoke(p1: Any?) {
		when (caseId) {
			0 -> {
				val vm = target as HomeViewModel
				val it = p1 as JsonHome
				it.data?.userData?.let { userData -> DebugUtils.logWithCaller("from server:", extra = userData) }
				// The affiliate group type is serialized with the shared Gson instance and stored
				// under AFFILIATE_GROUP_TYPE before any home data is emitted.
				vm.sessionManager.sharedPreference.put(GsonProvider.getGson().toJson(it.data?.userData?.affiliateGroupType), "AFFILIATE_GROUP_TYPE")
				// homeData receives a value only when the response carries data, but loadHomeData
				// runs in either case.
				it.data?.let { _ -> vm.homeData.onNext(it.data!!) }
				vm.loadHomeData()
			}

			1 -> {
				val vm = target as AddCommPlanViewModel
				val it = p1 as JsonAddCommPlanMasterData
				// Master data and its condition data are emitted separately, and each only when
				// present.
				it.data?.let { _ -> vm.masterData.onNext(it.data!!) }
				it.data?.conditionData?.let { _ -> vm.conditionData.onNext(it.data!!.conditionData!!) }
				// Each non-null comm rate gets a SideCommPlan built from its own value and its
				// defaultComm converted to Double, so a null defaultComm gives a null commRate;
				// this runs before commRates is emitted.
				it.data?.data?.forEach { commRate ->
					commRate?.apply {
						commRate.sideCommPlan = SideCommPlan(
							value = commRate.value,
							commRate = commRate.defaultComm?.toDouble()
						)
					}
				}
				// The selection is reset to index 0 before the new list is emitted.
				vm.selectedIndex.onNext(0)
				it.data?.data?.let { commRates -> vm.commRates.onNext(commRates) }
				// onMasterDataLoaded runs even when the response has no data.
				vm.onMasterDataLoaded()
			}

			2 -> {
				val vm = target as AffiliateGroupViewModel
				val it = p1 as JsonGetAffiliateGroup
				// A null or empty group list is treated as an error: the unexpected_error resource
				// is emitted and unitEvent fires, and no empty list is published.
				when (it.data.isNullOrEmpty()) {
					false -> {
						vm.groupList.onNext(it.data!!)
					}

					true -> {
						vm.errorMessageRes.onNext(R.string.unexpected_error)
						vm.unitEvent.onNext(Unit)
					}
				}
			}

			3 -> {
				val vm = target as MyReferralUserViewModel
				val it = p1 as ErrorInfo
				vm.handleError(it, true)
			}

			4 -> {
				val vm = target as MyReferralViewModel
				val it = p1 as JsonGetCommPlan
				// 設定主要數據
				it.data?.let { vm.commPlanCover.onNext(it) }
				
				// 判斷如何處理
				val commPlanCover = vm.commPlanCover.value
				// The inner it above is the response's data, not the response. The check reads
				// back whatever commPlanCover now holds, so a response without data falls back to
				// the held value. With no group data the whole cover goes to commPlanCoverEvent;
				// otherwise only the default group is published.
				if (commPlanCover?.affiliateGroupDatas.isNullOrEmpty()) {
					// 沒有群組資料，直接發送
					vm.commPlanCover.value?.let {
						vm.commPlanCoverEvent.onNext(it)
					}
				} else {
					// 選預設的群組
					val safeCommPlanCover = vm.commPlanCover.value
					safeCommPlanCover?.let {
						// find takes the first item whose default flag is true, and nothing is
						// emitted when no item has it.
						it.affiliateGroupDatas?.find { item -> item?.default == true }?.let { defaultObj ->
							vm.affiliateGroup.onNext(defaultObj!!)
						}
					}
				}
			}

			5 -> {
				val vm = target as WithdrawViewModel
				val it = p1 as JsonWalletBalance
				vm.isProcessing.onNext(false)
				val userCover = vm.sessionManager.userInfo
				// Only the balance field is replaced, and only when the response has one.
				it.data?.balance?.let { balance -> userCover?.balance = balance }
				// saveUserInfo is called even when userInfo is null or the response had no
				// balance.
				vm.sessionManager.saveUserInfo(userCover)
				// The text is read back from the saved session and formatted with the session
				// currency and 14. With no balance it stays null, so amountInput is skipped and
				// the STRING extra is null.
				val balanceFormatted = vm.sessionManager.userInfo?.balance?.let {
					FormatUtils.formatDecimal(vm.sessionManager.currency?.currency, 14, it)
				}
				balanceFormatted?.let { vm.amountInput.onNext(it) }
				vm.signalManager.events.onNext("WALLET_BALANCE" to (Intent().also {
					it.putExtra("STRING", balanceFormatted)
				}))
			}

			6 -> {
				val vm = target as LoginViewModel
				val it = p1 as JsonLogin
				// User info is saved only when the login response has data, but loginSignal fires
				// either way.
				it.data?.let { vm.sessionManager.saveUserInfo(it) }

				vm.loginSignal.onNext(Unit)
			}

			7 -> {
				val vm = target as RegisterViewModel
				val it = p1 as ErrorInfo
				// Field errors are posted only when handleError returns true, and the mobile
				// errors go to phoneError through postFirstError.
				if (vm.handleError(it, true)) {
					it.error?.apply {
						vm.phoneError.postFirstError(mobile)
					}
				}
			}

			8 -> {
				val vm = target as SplashViewModel
				val it = p1 as ErrorInfo
				vm.handleError(it, true)
			}

			9 -> {
				val vm = target as BetTwoViewModel
				val it = p1 as ErrorInfo
				vm.handleError(it, true)
			}

			else -> {
				// The argument is ignored here, and the fragment is simply dismissed.
				val fragment = target as BottomDialogWebViewFragment
				fragment.dismiss()
			}
		}
	}
}
