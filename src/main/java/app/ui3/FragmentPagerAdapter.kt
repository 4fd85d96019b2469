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

    /** The fragments already handed to ViewPager2. */
    private val handedOut = HashSet<Fragment>()

    /**
     * The page at this position is the fragment added in that order. ViewPager2 asks again only
     * for a page it removed; a removed fragment cannot come back (its lifecycle, and the result
     * launchers registered with it, ended), so that page comes back as a new fragment of the same
     * class and arguments, which then stands in the list.
     */
    override fun createFragment(position: Int): Fragment {
        val held = fragments[position]
        if (handedOut.add(held)) return held
        return held.javaClass.getDeclaredConstructor().newInstance().also {
            it.arguments = held.arguments
            fragments[position] = it
            handedOut.add(it)
        }
    }
}
