package app.ui3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.referral.ReferralFragment

class FragmentPagerAdapter : androidx.viewpager2.adapter.FragmentStateAdapter {

    /**
     * Insertion order is page order.
     */
    val fragments: ArrayList<Fragment> = ArrayList()

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)
    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle)
    /**
     * The child manager nests the pages under this fragment's lifecycle.
     */
    constructor(fragment: ReferralFragment) : super(fragment.childFragmentManager, fragment.lifecycle)

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Nothing checks for duplicates, so adding a fragment twice counts as two pages.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    /** The page at this position is the fragment added in that order. */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
