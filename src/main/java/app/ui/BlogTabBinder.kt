/*
 * Builds the custom view for each tab that a TabLayoutMediator attaches to the blog category
 * pager. Each tab is labelled with the category at its position, and the tab whose position
 * matches the activity's selected position is tinted. The constructor takes untyped arguments that
 * onConfigureTab casts to the activity, the binding and the category list, so they must be passed
 * in that order.
 */
package app.ui

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.TabPagerSimpleBinding as TabPagerBinding
import com.evneren.master4d.R
import com.evneren.master4d.module.main.ui.activity.BlogActivity
import com.evneren.master4d.server.response.Category
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BlogTabBinder(private val owner: Any, private val state: Any, private val categories: Any) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        val activity = owner as BlogActivity
        val binding = state as TabPagerBinding
        val categories = categories as ArrayList<Category?>
        // The view is inflated with the tab layout as parent for its layout params but not
        // attached, since the tab takes it as its custom view below.
        val v =
            activity.layoutInflater.inflate(R.layout.item_blog_tab, binding.tabLayout, false)
        v.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )

        val tvCategoryName = v.findViewById<TextView>(R.id.tabNameTextView)
        val rootLayout = v.findViewById<LinearLayout>(R.id.rootLayout)
        // position indexes the category list directly, so the list needs at least as many entries
        // as the pager has pages. A null entry leaves the label text null.
        val category = categories[position]

        tvCategoryName.text = category?.label

        // With selectedPosition 2, tab 2 gets the accent color and the others stay transparent.
        // When no position is selected, every tab is transparent.
        activity.selectedPosition.value?.let { selectedIndex ->
            if (position == selectedIndex) {
                rootLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_accent,
                    ),
                )
            } else {
                rootLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_transparent,
                    ),
                )
            }
        } ?: run {
            rootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_transparent,
                ),
            )
        }

        tab.customView = v
        tab.view.invalidate()
    }

}
