package com.evneren.master4d.module.home.ui.activity

import app.databinding.TabViewPagerBinding

// The walkthrough's names for TabViewPagerBinding's views: the page dots, the Skip/Done label and
// the pager.
val TabViewPagerBinding.pagerIndicator get() = tabLayout
val TabViewPagerBinding.skipTextView get() = titleTextView
val TabViewPagerBinding.viewPager2 get() = viewPager
