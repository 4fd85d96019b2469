package app.adapter

import app.affiliate.TextRowAdapter
import com.evneren.master4d.server.response.SideCommRate

/** The referral screen's plan rates, one row per game: its name and rate. */
class ReferralAdapter : TextRowAdapter<SideCommRate?>() {

    override fun label(item: SideCommRate?): String =
        listOfNotNull(item?.title, item?.defaultComm?.let { "$it%" }).joinToString("  ")
}
