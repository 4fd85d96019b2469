/*
 * Hosts a three-page ViewPager2 of turnover, referral-user and bonus-commission fragments, each
 * with a matching tab. Each TabItem pairs a title with a fragment. The fragments go into the
 * adapter in list order, and the same list feeds ReferralTabStrategy, so tab labels and pages line
 * up by index. The adapter is set before TabLayoutMediator.attach, which needs it in place.
 */
package com.evneren.master4d.module.affiliate.view.activity

import android.os.Bundle
import app.ui3.BaseActivity
import base.ViewPagerAdapter
import com.evneren.master4d.R
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.ActivityMyReferralBinding
import app.memberreport.BonusCommissionFragment
import app.memberreport.MyReferralFragment
import strategy.ReferralTabStrategy
import tab.TabItem
import app.referral.TurnoverFragment

class TurnoverAffiliateActivity : BaseActivity() {
    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMyReferralBinding.inflate(layoutInflater)

        val pagerAdapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        val tabItems = arrayListOf<TabItem>()
        tabItems.add(TabItem("${getString(R.string.my_referral)}", TurnoverFragment()))
        tabItems.add(TabItem("${getString(R.string.my_referral_user)}", MyReferralFragment()))
        tabItems.add(TabItem("${getString(R.string.bonus_commission)}", BonusCommissionFragment()))

        // An item whose fragment is null adds no page.
        tabItems.forEach { it.fragment?.let { it1 -> pagerAdapter.addFragment(it1) } }
        binding.viewPager2.adapter = pagerAdapter

        val strategy = ReferralTabStrategy(defaultPosition = DEFAULT_TAB, tabItems = tabItems)
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, strategy).attach()

        // Keeps one page on each side of the current one alive.
        binding.viewPager2.offscreenPageLimit = 1

        initViews(binding)
        // Fires only after the pager and views are set up.
        readySubject.onNext(Unit)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.my_referral)
    }

    companion object {
        const val DEFAULT_TAB: Int = 0
    }
}
