package app.commission

import app.affiliate.TextRowAdapter
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.BonusCommission

/**
 * The bonus commission rows: type, date, status and amount. Pages are replaced or appended as
 * the screen loads them, and retryClickSubject asks for a failed page again.
 */
class CommissionAdapter : TextRowAdapter<BonusCommission?>() {

    override fun label(item: BonusCommission?): String =
        listOfNotNull(item?.transactionType, item?.createdAt, item?.status, item?.amount?.toString()).joinToString("  ")

    val retryClickSubject = LiveDataFactory.createEvent<Unit>()

    fun replaceData(list: ArrayList<BonusCommission?>?) = replaceItems(list)
    fun addData(list: ArrayList<BonusCommission?>?) = addItems(list)

    /** Whether the list may ask for another page when its end is reached. */
    fun setLoadMoreState(enabled: Boolean) {
        selectionEnabled = enabled
    }
}
