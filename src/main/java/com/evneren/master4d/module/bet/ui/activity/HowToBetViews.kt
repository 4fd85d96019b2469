package com.evneren.master4d.module.bet.ui.activity

import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabPagerBinding4
import app.databinding.TabPagerPanelBinding
import app.databinding.TabPagerTextBinding
import app.ui3.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

// The names the how-to-bet screens give the views of their pager bindings: the tab strip is the
// page indicator and the title is the Skip/Done label.
val TabPagerPanelBinding.pagerIndicator: TabLayout get() = tabLayout
val TabPagerPanelBinding.skipTextView: MaterialTextView get() = titleTextView
val TabPagerPanelBinding.viewPager2: ViewPager2 get() = viewPager
val TabPagerBinding4.pagerIndicator: TabLayout get() = tabLayout
val TabPagerBinding4.skipTextView: MaterialTextView get() = titleTextView
val TabPagerBinding4.viewPager2: ViewPager2 get() = viewPager
val TabPagerTextBinding.pagerIndicator: TabLayout get() = tabLayout
val TabPagerTextBinding.skipTextView: MaterialTextView get() = titleTextView
val TabPagerTextBinding.viewPager2: ViewPager2 get() = viewPager

/** Leaves the screen the way the system back key does. */
fun BaseActivity.onBackPressedCompat() = onBackPressedDispatcher.onBackPressed()

/** The screen itself, as the pager adapter's host. */
fun BaseActivity.getCurrentActivity(): BaseActivity = this
