/*
 * Supplies the text TabLayoutMediator requests for each tab, read from the item list at that tab's
 * position.
 */
package app.deposit.ui

import app.databinding.ActivityDepositBinding
import app.deposit.DepositMethodItem
import com.evneren.master4d.module.wallet.ui.activity.DepositActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names each deposit tab after its method's title.
 */
class DepositTabConfigurationStrategy(
    private val activity: DepositActivity,
    private val binding: ActivityDepositBinding,
    private val items: ArrayList<DepositMethodItem?>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // getOrNull and the safe call leave the tab's text null, instead of throwing, when the
        // position is past the list's end or the item there is null.
        tab.text = items.getOrNull(position)?.title
    }
}
