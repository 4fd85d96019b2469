package strategy

import app.model.TabItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names each referral tab after its item. [defaultPosition] is the tab the screen opens on.
 */
class ReferralTabStrategy(val defaultPosition: Int, private val tabItems: List<TabItem>) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabItems.getOrNull(position)?.title
    }
}
