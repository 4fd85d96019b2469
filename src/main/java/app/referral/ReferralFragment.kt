/*
 * Hosts five referral and report pages in a ViewPager2 with matching tab titles. A single tabList
 * drives both the adapter's page order and the mediator's titles, so moving or inserting an entry
 * moves the page and its title together. Swiping is turned off, which leaves the tabs as the only
 * way to switch pages.
 */
package app.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.memberreport.BonusCommissionFragment
import app.memberreport.MemberReportFragment
import app.memberreport.MyReferralFragment as MyReferralUserFragment
import app.memberreport.SummaryReportFragment
import app.model.TabItem
import app.ui3.BaseBindingFragment
import app.ui.FragmentTabAdapter
import com.evneren.master4d.R
import app.databinding.FragmentReferralBinding
import com.google.android.material.tabs.TabLayoutMediator

class ReferralFragment : BaseBindingFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!! as FragmentReferralBinding
        val viewPager = binding.viewPager2
        val pagerAdapter = FragmentTabAdapter(this)
        val tabList =
            mutableListOf<TabItem>().apply {
                add(TabItem(getString(R.string.my_referral), MyReferralFragment()))
                add(TabItem(getString(R.string.summary_report), SummaryReportFragment()))
                add(TabItem(getString(R.string.member_report), MemberReportFragment()))
                // The alias keeps this app.memberreport class apart from the MyReferralFragment of
                // this package used in the first tab.
                add(TabItem(getString(R.string.my_referral_user), MyReferralUserFragment()))
                add(TabItem(getString(R.string.bonus_commission), BonusCommissionFragment()))
            }
        tabList.forEach {
            // The non-null assertion throws if a TabItem was built without a fragment.
            pagerAdapter.addFragment(it.fragment!!)
        }
        viewPager.adapter = pagerAdapter
        TabLayoutMediator(
            binding.tabLayout,
            viewPager,
        ) {
                // Titles are looked up by position; for example, position 2 gets member_report.
                tab,
                position,
            ->
            tab.text = tabList[position].title
        }.attach()
        // Keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1
        // Tab taps still change pages through the mediator.
        viewPager.isUserInputEnabled = false
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentReferralBinding.inflate(inflater, container, false)
}
