/*
 * Handles wallet-related callbacks chosen by caseId. Most cases pass an ErrorInfo to a view
 * model's handleError, and one appends a string to a list. The default case applies a
 * JsonWalletBalance to WalletViewModel: it updates the stored balance, sets loading and the
 * balance text from firstLoad, emits a WALLET_BALANCE event and publishes recent transactions.
 */
package app.dispatch

import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonWalletBalance
import app.events.BankTransferViewModel
import app.events.DepositViewModel
import app.events.WalletViewModel
import app.referral2.AffiliateGroupViewModel
import app.util.FormatUtils
import app.viewmodel.SettingViewModel

class WalletDispatcher(private val target: Any, private val caseId: Int) : (Any?) -> Unit {

	override fun invoke(p1: Any?) {
		when (caseId) {
			0 -> {
				val vm = target as HomeViewModel
				val it = p1 as ErrorInfo
				vm.handleError(it, true)
			}

			1 -> {
				val vm = target as SettingViewModel
				val it = p1 as ErrorInfo
				vm.handleError(it, true)
			}

			2 -> {
				val list = target as ArrayList<String>
				val it = p1 as String
				list.add(it)
			}

			3 -> {
				val vm = target as AffiliateGroupViewModel
				vm.handleError(p1 as ErrorInfo, true)
			}

			4 -> {
				val vm = target as BankTransferViewModel
				val it = p1 as ErrorInfo
				if (vm.handleError(it, true)) {
					it.error?.apply {
						// Field errors are posted only when handleError returns true, and a
						// non-empty general list contributes only its first message.
						if (!general.isNullOrEmpty()) vm.generalError.onNext(general?.firstOrNull() ?: "")
						vm.amountError.postFirstError(amount)
						vm.receiptError.postFirstError(receipt)
					}
				}
			}

			5 -> {
				val vm = target as DepositViewModel
				val it = p1 as ErrorInfo
				vm.handleError(it, true)
			}

			else -> {
				val vm = target as WalletViewModel
				val it = p1 as JsonWalletBalance
                val sessionManager = vm.sessionManager
                val _balanceText = vm.balanceText
                val firstLoad = vm.firstLoad

                val userCover = sessionManager.userInfo
                // Only balance is replaced, and saveUserInfo runs even when userInfo is null.
                it.data?.balance?.let { balance -> userCover?.balance = balance }
                sessionManager.saveUserInfo(userCover)
                
                // While firstLoad is true, loading is shown and the text is the currency followed
                // by asterisks instead of the amount. Otherwise the saved balance is formatted, or
                // the text is an empty string when there is none.
                vm.loading.onNext(firstLoad.value == true)
                _balanceText.onNext(if (firstLoad.value == true) {
                    "${sessionManager.currency?.currency} *****"
                } else {
                    val balanceFormatted = sessionManager.userInfo?.balance?.let { 
                        FormatUtils.formatDecimal(sessionManager.currency?.currency, 14, it) 
                    }
                    balanceFormatted?.toString() ?: ""
                })

                // The event is emitted with a handler built from this view model and case 4.
                vm.signalManager.emitEvent(
                    "WALLET_BALANCE",
                    ApiResultHandler(vm, 4)
                )

                // Transactions are published only when the response has them and hasTransactions
                // accepts the list.
                it.data?.lastTransactions?.let { lastTransactions ->
                    if (vm.hasTransactions(lastTransactions)) {
                        vm.transactions.onNext(it.data!!.lastTransactions!!)
                    }
                }
			}
		}
	}
}
