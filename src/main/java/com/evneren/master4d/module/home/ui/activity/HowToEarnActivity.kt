/*
 * Shows a four-page how-to-earn walkthrough in a ViewPager2, with a TabLayout that has one tab per
 * page and a skip label. onCreate finds the indicator, label and pager in the inflated layout and
 * throws naming the first one missing. It then fills an adapter with four fragments, registers the
 * page callback, attaches the TabLayoutMediator and hooks the label's click. The lateinit binding
 * is assigned last. The page callback and onDestroy read that binding, so both depend on onCreate
 * having finished.
 */
package com.evneren.master4d.module.home.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui3.BaseActivity
import app.ui3.FragmentPagerAdapter
import com.evneren.master4d.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat as ColorCompat
import app.databinding.TabViewPagerBinding
import app.announcement.HowToEarnFragment
import app.util.LiveDataFactory
import androidx.viewbinding.ViewBindings as ViewFinder

class HowToEarnActivity : BaseActivity() {

    lateinit var binding: TabViewPagerBinding

    /**
     * Unlike the two how-to-bet screens, these overrides are plain functions with no backing
     * properties, so no JvmName is needed.
     */
    override fun getShouldShowBackButton() = true
    override fun getToolbarTitle(): String = getString(R.string.how_to_earn)

    /**
     * Shows Done with the accent colour when position equals START_PAGE + 3, and Skip otherwise.
     * The click action is the same either way.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                START_PAGE + 3 -> {
                    binding.skipTextView.text = getString(R.string.done)
                    binding.skipTextView.setTextColor(ColorCompat.getColor(contextHolder.context, R.color.color_accent))
                }
                else -> {
                    binding.skipTextView.text = getString(R.string.skip)
                    binding.skipTextView.setTextColor(ColorCompat.getColor(contextHolder.context, R.color.color_text_hint))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout by hand; the first missing child view is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_how_to_earn, null, false)
        // missingId is moved to each view's id just before that view is looked up. For example, if
        // pagerIndicator and skipTextView are found but viewPager2 is not, the message names
        // R.id.viewPager2.
        var missingId = R.id.pagerIndicator
        val pagerIndicator = ViewFinder.findChildViewById(view, R.id.pagerIndicator) as TabLayout?
        if (pagerIndicator != null) {
            missingId = R.id.skipTextView
            val skipTextView = ViewFinder.findChildViewById(view, R.id.skipTextView) as MaterialTextView?
            if (skipTextView != null) {
                missingId = R.id.viewPager2
                val viewPager2 = ViewFinder.findChildViewById(view, R.id.viewPager2) as ViewPager2?
                if (viewPager2 != null) {
                    // The root has to be a LinearLayout, otherwise this cast throws
                    // ClassCastException.
                    val viewBinding = TabViewPagerBinding(view as LinearLayout, pagerIndicator, skipTextView, viewPager2)

                    val fragmentAdapter = FragmentPagerAdapter(activityContext)
                    // With START_PAGE 0 the range is 0 until 4, so four fragments receive INT
                    // values 0 to 3. forEachIndexed supplies those values from 0 regardless of
                    // START_PAGE.
                    val upperRange = START_PAGE + 4
                    (START_PAGE until upperRange).forEachIndexed { index, _ ->
                        val fragment = HowToEarnFragment()
                        val bundle = Bundle()
                        bundle.putInt("INT", index)
                        fragment.arguments = bundle
                        fragmentAdapter.addFragment(fragment)
                    }

                    viewPager2.adapter = fragmentAdapter
                    // The callback reads binding, which is assigned only further down, so binding
                    // must be set before the callback's first page selection.
                    viewPager2.registerOnPageChangeCallback(pageChangeListener)

                    // attach needs the adapter already set, because TabLayoutMediator throws if
                    // the pager has none.
                    TabLayoutMediator(viewBinding.pagerIndicator, viewPager2) { _, _ -> }.attach()
                    // The click handler is attached here, after the mediator, rather than straight
                    // after the lookups as in the how-to-bet screens.
                    LiveDataFactory.bindClick(viewBinding.skipTextView, disposeBag, {
                        onBackPressedCompat()
                    }, 2)

                    binding = viewBinding
                    initViews(viewBinding)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the callback from touching binding once the activity is destroyed.
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeListener)
    }

    companion object {
        const val START_PAGE = 0
    }
}
