package app.affiliate

import com.evneren.master4d.server.response.GetAffiliateGroupData

/** The affiliate groups to choose from, one row per group name; a tapped row sends its group. */
class AffiliateAdapter : TextRowAdapter<GetAffiliateGroupData?>() {

    override fun label(item: GetAffiliateGroupData?): String = item?.name.orEmpty()

    val itemClick get() = itemClickSubject
}
