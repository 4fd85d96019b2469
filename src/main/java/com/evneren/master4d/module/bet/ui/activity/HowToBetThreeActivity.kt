/*
 * Shows a six-page how-to-bet walkthrough in a ViewPager2, with a TabLayout strip of one tab per
 * page and a skip label. onCreate inflates the layout and finds the three child views by hand. It
 * then builds the page fragments and wires the pager to its adapter, page callback and
 * TabLayoutMediator. The binding is stored only after all of that. That lateinit binding is the
 * only shared state: the page callback restyles the label through it, and onDestroy unregisters
 * the callback through it.
 */
package com.evneren.master4d.module.bet.ui.activity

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
import app.databinding.TabPagerTextBinding
import app.ui.howtobet.HowToBetThreeFragment
import app.util.LiveDataFactory
import androidx.viewbinding.ViewBindings as ViewFinder

class HowToBetThreeActivity : BaseActivity() {

    lateinit var binding: TabPagerTextBinding

    /**
     * The getter is exposed to Java as showsBackButton, and the override below returns it, so the
     * back button is always shown.
     */
    @get:JvmName("showsBackButton")
    val shouldShowBackButton: Boolean get() = true
    override fun shouldShowBackButton() = shouldShowBackButton
    /**
     * Without the JvmName this getter would compile to getToolbarTitle() and clash with the
     * override on the next line.
     */
    @get:JvmName("screenTitle") val toolbarTitle: String get() = getString(R.string.how_to_bet)
    override fun getToolbarTitle() = toolbarTitle

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Pager positions always start at 0, so START_PAGE + 5 matches the sixth page only
            // while START_PAGE is 0. For example, position 5 shows Done in the accent colour, and
            // positions 0 to 4 show Skip in the hint colour.
            when (position) {
                START_PAGE + 5 -> { // the last of the six pages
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
        val view = layoutInflater.inflate(R.layout.activity_how_to_bet_three, null, false)
        // missingId is advanced just before each lookup, so the throw names the first view that
        // came back null. For example, an absent skipTextView reports R.id.skipTextView.
        var missingId = R.id.pagerIndicator
        val pagerIndicator = ViewFinder.findChildViewById(view, R.id.pagerIndicator) as TabLayout?
        if (pagerIndicator != null) {
            missingId = R.id.skipTextView
            val skipTextView = ViewFinder.findChildViewById(view, R.id.skipTextView) as MaterialTextView?
            if (skipTextView != null) {
                missingId = R.id.viewPager2
                val viewPager2 = ViewFinder.findChildViewById(view, R.id.viewPager2) as ViewPager2?
                if (viewPager2 != null) {
                    val viewBinding = TabPagerTextBinding(view as LinearLayout, pagerIndicator, skipTextView, viewPager2)
                    LiveDataFactory.bindClick(skipTextView, disposeBag, { onBackPressedCompat() }, 2)
                    val fragmentAdapter = FragmentPagerAdapter(activityContext)
                    // forEachIndexed counts from 0 whatever START_PAGE is, so with upperRange 6
                    // the fragments get INT values 0 through 5, equal to their pager positions.
                    val upperRange = START_PAGE + 6
                    (START_PAGE until upperRange).forEachIndexed { index, _ ->
                        val fragment = HowToBetThreeFragment()
                        val bundle = Bundle()
                        bundle.putInt("INT", index)
                        fragment.arguments = bundle
                        fragmentAdapter.addFragment(fragment)
                    }

                    viewPager2.adapter = fragmentAdapter
                    viewPager2.registerOnPageChangeCallback(pageChangeListener)

                    // attach has to follow the adapter assignment, because TabLayoutMediator
                    // throws if the pager has no adapter yet.
                    TabLayoutMediator(viewBinding.pagerIndicator, viewPager2) { _, _ -> }.attach()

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
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeListener)
    }

    companion object {
        const val START_PAGE = 0
    }
}
