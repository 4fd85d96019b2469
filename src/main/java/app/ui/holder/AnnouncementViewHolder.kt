package app.ui.holder

import app.databinding.CardTextBinding
import app.helpers.ResourceResolver
import app.ui3.BaseViewHolder

/** One numbered tab of the announcement dialog. */
class AnnouncementViewHolder(val binding: CardTextBinding) : BaseViewHolder(binding) {
    /** Picks the tab's colours. */
    val resolver: ResourceResolver get() = resourceResolver
}
