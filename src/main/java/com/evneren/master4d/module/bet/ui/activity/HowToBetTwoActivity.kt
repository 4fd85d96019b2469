/*
 * Shows a nine-page how-to-bet walkthrough in a ViewPager2, with a TabLayout that gets one tab per
 * page and a label that switches between Skip and Done. onCreate finds the pager, indicator and
 * label by hand and throws if any is absent. It then fills an adapter with nine fragments, hooks
 * up the page callback and TabLayoutMediator, and assigns the lateinit binding last. The page
 * callback and onDestroy both read that binding, so they rely on onCreate having completed.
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
import app.databinding.TabPagerBinding4
import app.ui.howtobet.HowToBetTwoFragment
import app.util.LiveDataFactory
import androidx.viewbinding.ViewBindings as ViewFinder

class HowToBetTwoActivity : BaseActivity() {

    lateinit var binding: TabPagerBinding4

    /**
     * The getter's JVM name is showsBackButton, and the override below returns it, so this screen
     * always shows a back button.
     */
    @get:JvmName("showsBackButton")
    val shouldShowBackButton: Boolean get() = true
    override fun shouldShowBackButton() = shouldShowBackButton
    /**
     * The JvmName keeps this getter from compiling to getToolbarTitle(), which the next line
     * already declares.
     */
    @get:JvmName("screenTitle") val toolbarTitle: String get() = getString(R.string.how_to_bet)
    override fun getToolbarTitle() = toolbarTitle

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // START_PAGE + 8 is the ninth and last position while START_PAGE is 0, since pager
            // positions always count from 0. Position 8 turns the label into Done in the accent
            // colour, and positions 0 to 7 reset it to Skip in the hint colour.
            when (position) {
                START_PAGE + 8 -> {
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
        val view = layoutInflater.inflate(R.layout.activity_how_to_bet_two, null, false)
        // Each lookup first moves missingId to its own id, so a null viewPager2, for instance,
        // makes the throw report R.id.viewPager2.
        var missingId = R.id.pagerIndicator
        val pagerIndicator = ViewFinder.findChildViewById(view, R.id.pagerIndicator) as TabLayout?
        if (pagerIndicator != null) {
            missingId = R.id.skipTextView
            val skipTextView = ViewFinder.findChildViewById(view, R.id.skipTextView) as MaterialTextView?
            if (skipTextView != null) {
                missingId = R.id.viewPager2
                val viewPager2 = ViewFinder.findChildViewById(view, R.id.viewPager2) as ViewPager2?
                if (viewPager2 != null) {
                    // The inflated root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val viewBinding = TabPagerBinding4(view as LinearLayout, pagerIndicator, skipTextView, viewPager2)
                    LiveDataFactory.bindClick(skipTextView, disposeBag, { onBackPressedCompat() }, 2)
                    val fragmentAdapter = FragmentPagerAdapter(activityContext)
                    // The range START_PAGE until START_PAGE + 9 holds nine values, and
                    // forEachIndexed passes indexes 0 to 8. Those indexes become each fragment's
                    // INT argument.
                    val upperRange = START_PAGE + 9
                    (START_PAGE until upperRange).forEachIndexed { index, _ ->
                        val fragment = HowToBetTwoFragment()
                        val bundle = Bundle()
                        bundle.putInt("INT", index)
                        fragment.arguments = bundle
                        fragmentAdapter.addFragment(fragment)
                    }

                    viewPager2.adapter = fragmentAdapter
                    viewPager2.registerOnPageChangeCallback(pageChangeListener)

                    // attach comes after the adapter is set, since TabLayoutMediator throws when
                    // the pager has no adapter.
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
