package app.affiliate

import com.evneren.master4d.server.response.SideCommRate

/**
 * The add-commission-plan screen's rates, one row per game. Tapping a row selects it; the screen
 * sends the tapped position to toggleRadioButton through [itemSelectSubject].
 */
class PlanAdapter : TextRowAdapter<SideCommRate?>() {

    override fun label(item: SideCommRate?): String = item?.title.orEmpty()

    /** The tapped rows' positions. */
    val itemSelectSubject get() = positionClicks

    fun updateData(list: ArrayList<SideCommRate?>) = replaceItems(list)

    /** Marks the row at [position] as the selected one. */
    fun updateItemAt(position: Int) = updateSelectedId(position)
}
