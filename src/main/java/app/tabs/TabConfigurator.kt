package app.tabs

import com.evneren.master4d.server.response.HistoryMasterDataCover
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names tabs after the list entries; kind 1 is the history screen, whose tabs are the history
 * master data covers.
 */
class TabConfigurator(private val kind: Int, private val items: List<*>) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (val item = items.getOrNull(position)) {
            is HistoryMasterDataCover -> tab.text = item.name
            null -> {}
            else -> tab.text = item.toString()
        }
    }
}
