/*
 * Dispatches response callbacks by caseId. It publishes partnerships, version info and deposit
 * methods into view models, and starts a remote config fetch for a fragment. Any caseId above 3
 * goes to BetOneViewModel's handleError. Target and argument are cast per case, so caseId must
 * match the types passed in.
 */
package app.dispatch

import com.evneren.master4d.base.fetchRemoteConfig
import android.os.Bundle
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonDepositMasterData
import com.evneren.master4d.server.response.JsonGetVersion
import com.evneren.master4d.server.response.JsonPartnership
import app.ui2.BankTransferFragment
import app.ui2.PaymentGatewayFragment
import app.ui2.TelcoGatewayFragment
import app.bet.BetOneViewModel
import app.events.DepositViewModel
import app.ui3.BaseBindingFragment
import app.ui3.DisplayState
import app.viewmodel.SettingViewModel
import app.deposit.DepositMethodItem

class ResponseDispatcher(private val target: Any, private val caseId: Int) : (Any?) -> Unit {

	override fun invoke(p1: Any?) {
		when (caseId) {
			0 -> {
				val vm = target as HomeViewModel
				val it = p1 as JsonPartnership
				// Null entries are dropped and the rest are copied into a new ArrayList; a missing
				// list emits nothing.
				it.data?.partnerships?.let { partnerships -> vm.partnershipList.onNext(ArrayList(partnerships.filterNotNull())) }
			}

			1 -> {
				val vm = target as SettingViewModel
				val it = p1 as JsonGetVersion
				// SUCCESS is published before checkVersion, so load status observers see it first.
				vm.loadStatus.onNext(DisplayState.SUCCESS)
				vm.checkVersion.onNext(it)
			}

			2 -> {
				val vm = target as DepositViewModel
				val it = p1 as JsonDepositMasterData
                // Methods are listed in a fixed order: bank transfer, then each payment gateway,
                // then each telco gateway. Each item owns a fragment whose arguments hold the
                // whole deposit data under OBJECT. Gateways also carry their index within their
                // own list under INT. For example, banks plus two payment gateways give three
                // items, and those gateways carry INT 0 and 1.
                val list = arrayListOf<DepositMethodItem>()
                // Bank transfer is offered only when the bank list is non-empty.
                if (!it.data?.banks.isNullOrEmpty()) {
                    list.add(DepositMethodItem().apply {
                        title = "Bank Transfer"
                        type = "BANK_TRANSFER"
                        fragment = BankTransferFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("OBJECT", it.data)
                            }
                        }
                    })
                }
                it.data?.paymentGatewayList?.forEachIndexed { index, paymentGateway ->
                    list.add(DepositMethodItem().apply {
                        // A null payment gateway still gets an item with its index, but with a
                        // null title and icon.
                        title = paymentGateway?.name
                        type = "PAYMENT_GATEWAY"
                    	icon = paymentGateway?.iconImage
                        fragment = PaymentGatewayFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("OBJECT", it.data)
                                putInt("INT", index)
                            }
                        }
                    })
                }
                it.data?.telcoGatewayList?.forEachIndexed { index, telcoGateway ->
                    list.add(DepositMethodItem().apply {
                        title = telcoGateway.name
                        type = "TELCO_GATEWAY"
                        icon = telcoGateway.iconImage
                        fragment = TelcoGatewayFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("OBJECT", it.data)
                                putInt("INT", index)
                            }
                        }
                    })
                }
                // The list is emitted even when it is empty.
                vm.depositMethods.onNext(list)
			}

			3 -> {
				val fragment = target as BaseBindingFragment
				val signal = fragment.successSubject
				fragment.appConfig
				(fragment.requireActivity().application as BaseApplication).fetchRemoteConfig(ApiResultHandler(signal, 6))
			}

			else -> {
				val vm = target as BetOneViewModel
				vm.handleError(p1 as ErrorInfo, true)
			}
		}
	}
}
