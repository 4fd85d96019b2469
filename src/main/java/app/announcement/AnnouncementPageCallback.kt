package app.announcement

import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter2.AnnouncementTabAdapter

/**
 * Keeps the announcement tabs in step with the pager: the tab of the page shown is the selected
 * one.
 */
class AnnouncementPageCallback(private val fragment: AnnouncementDialogFragment) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        (fragment.tabAdapter.value as AnnouncementTabAdapter?)?.updateSelectedId(position)
    }
}
