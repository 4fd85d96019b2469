package app.ui3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.referral.ReferralFragment

class FragmentPagerAdapter : j2.b_2 {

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

    override fun c(): Int {
        return fragments.size
    }

    /**
     * Nothing checks for duplicates, so adding a fragment twice counts as two pages.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
}
