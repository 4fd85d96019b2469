/*
 * Action code picks a BetOneViewModel step. Code 0 switches to the number-set bet only once
 * minimumLength has a value, code 1 fetches the balance, and any other code builds the provider
 * spinner from per-provider pool lists.
 */
package app.bet

import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerProviderModel
import com.evneren.master4d.base.SpinnerProviderModelListData
import io.reactivex.rxjava3.functions.Consumer
import model.AffiliateGroupType

class SpinnerConsumer(private val viewModel: BetOneViewModel, private val action: Int) : Consumer<Any> {
    override fun accept(it: Any) {
        when (action) {
            0 -> if (viewModel.minimumLength.value != null) { viewModel.selectedBetType.onNext(BetOption.NUMBER_SET); viewModel.numberSetVisibleEvent.onNext(true) }
            1 -> viewModel.fetchBalance()
            else -> {
                val groups = ArrayList<SpinnerProviderModelListData>()
                for (provider in viewModel.providerList.value ?: arrayListOf()) {
                    val pools = viewModel.getPoolProviderList(provider)
                    // Providers whose pool list is empty are left out. A null provider list gives
                    // a spinner model with no groups.
                    if (pools.size > 0) {
                        groups.add(SpinnerProviderModelListData(ArrayList(pools.toList())))
                    }
                }
                viewModel.providerSpinnerEvent.onNext(SpinnerProviderModel(R.string.provider, groups, spinnerType = AffiliateGroupType.LotteryProviderName))
            }
        }
    }
}
