package app.affiliate

import com.evneren.master4d.server.response.ReferralUser

/**
 * The referred members listed under the commission plan screen, one row per member's username.
 * A tapped row sends its member on itemClickSubject.
 */
class CommissionPlanAdapter : TextRowAdapter<ReferralUser?>() {

    override fun label(item: ReferralUser?): String = item?.username.orEmpty()

    /** Whether the list may ask for another page when its end is reached. */
    var isLoadMore: Boolean
        get() = selectionEnabled
        set(value) { selectionEnabled = value }

    fun setData(list: ArrayList<ReferralUser?>?) = replaceItems(list)
}
