package app.adapter

import app.affiliate.TextRowAdapter
import com.evneren.master4d.server.response.ReferralUser

/** The member report's rows, one per referred member; a tapped row opens its details. */
class MemberReportAdapter : TextRowAdapter<ReferralUser?>() {

    override fun label(item: ReferralUser?): String =
        listOfNotNull(item?.username, item?.affiliateGroupName).joinToString("  ")
}
