/*
 * Shows a six-page how-to-bet tutorial in a ViewPager2. Each page is a HowToBetFragment that
 * receives its page index under "INT". The skip label moves to the next page, or closes the screen
 * on the last page. The page-change callback relabels and recolours that label as "done" on page
 * 5, and onDestroy unregisters the callback.
 */
package com.evneren.master4d.module.bet.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.ui3.BaseActivity
import app.ui3.FragmentPagerAdapter
import com.evneren.master4d.R
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TabPagerPanelBinding
import app.ui.howtobet.HowToBetFragment
import util.setOnThrottledClickListener

class HowToBetActivity : BaseActivity() {

    override fun getToolbarTitle(): String {
        return this.getString(R.string.how_to_bet)
    }

    lateinit var binding: TabPagerPanelBinding

    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TabPagerPanelBinding.inflate(layoutInflater)
        binding.skipTextView.setOnThrottledClickListener(getDisposeBag()) {
            // Pages are numbered 0 to 5, so 5 is the last one. On page 2, for example, a tap moves
            // to page 3.
            if (this.binding.viewPager2.currentItem == 5) {
                onBackPressed()
            } else {
                this.binding.viewPager2.currentItem += 1
            }
        }
        val adapter = FragmentPagerAdapter(getCurrentActivity() as FragmentActivity)
        for (i in 0..5) {
            val fragment = HowToBetFragment()
            val bundle = Bundle()
            // Each fragment receives its page index, from 0 to 5.
            bundle.putInt("INT", i)
            fragment.arguments = bundle
            adapter.addFragment(fragment)
        }
        binding.viewPager2.adapter = adapter
        binding.viewPager2.registerOnPageChangeCallback(pageChangeListener)

        // The tab configuration callback sets nothing, so the tabs in pagerIndicator carry no text
        // or icon.
        TabLayoutMediator(binding.pagerIndicator, binding.viewPager2) { _, _ ->
        }.attach()

        // The skip click handler and pageChangeListener both read this.binding, so it must be set
        // before they run.
        this.binding = binding
        setupView(binding)
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Page 5 shows the accent-coloured "done" label. Every earlier page shows the greyed
            // "skip" label.
            if (position == 5) {
                binding.skipTextView.text = getString(R.string.done)
                binding.skipTextView.setTextColor(
                    ContextCompat.getColor(getResourceHelper().context, R.color.color_accent)
                )
            } else {
                binding.skipTextView.text = getString(R.string.skip)
                binding.skipTextView.setTextColor(
                    ContextCompat.getColor(getResourceHelper().context, R.color.color_text_hint)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeListener)
    }
}
