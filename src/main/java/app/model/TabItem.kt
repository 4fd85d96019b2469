package app.model

import androidx.fragment.app.Fragment

/** One tab of a pager screen: the title shown on the tab and the fragment shown as its page. */
data class TabItem(
    val title: String?,
    val fragment: Fragment?,
)
