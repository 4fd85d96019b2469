/*
 * Applies an emitted value to a screen, choosing the handler by caseIndex. Each case casts target,
 * context and value to fixed types, and an instance built with mismatched types throws
 * ClassCastException on its first value. Case 0 builds the package rank pager with one detail page
 * per package. It stores the page callback in the fragment's subject before registering it, and
 * attaches blank tabs through PackageHelpers. The other cases recolor a menu entry, set footer
 * text from a string resource, show a message dialog, set a field error or refresh a number list.
 */
package app.navigation

import android.graphics.PorterDuff
import android.os.Bundle
import app.databinding.ActionPanelBinding
import app.databinding.FormSectionBinding2
import app.databinding.MainBinding
import app.databinding.PagerContentBinding
import app.databinding.PackageRankBinding
import app.databinding.ProfileBinding
import app.intentextras.AppUpdateDialog
import app.intentextras.PackageDetailsFragment
import app.login.LoginFragment
import app.menu.MainMenuModel
import app.ui2.HistoryClickListener
import app.ui2.HistoryFragment
import app.ui3.FragmentPagerAdapter
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.server.response.Package
import com.evneren.master4d.util.ValidateModel
import com.google.android.material.tabs.TabLayoutMediator

/** Consumer shared by several screens; [caseIndex] selects which handler runs. */
class ResultConsumer(
    @JvmField val caseIndex: Int,
    @JvmField val target: Any,
    @JvmField val context: Any,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        // Any caseIndex outside 0 to 4, such as 5 or -1, falls to the BetOneActivity branch.
        when (caseIndex) {
            0 -> {
                val fragment = target as PackageRankFragment
                val binding = context as PackageRankBinding
                @Suppress("UNCHECKED_CAST")
                val packages = value as ArrayList<Package>
                // Each emission builds a new adapter, so every emission replaces the previous
                // pages.
                val adapter = FragmentPagerAdapter(fragment.requireActivity())
                for (pkg in packages) {
                    val details = PackageDetailsFragment()
                    details.arguments = Bundle().apply {
                        // Page i receives packages[i] under "OBJECT"; an empty list gives a pager
                        // with no pages.
                        putParcelable("OBJECT", pkg)
                        putBoolean("BOOLEAN", true)
                    }
                    adapter.addFragment(details)
                }
                val viewPager = binding.viewPager
                viewPager.adapter = adapter
                val callback = PackagePageChangeCallback(binding, fragment, packages)
                fragment.pageChangeCallback.onNext(callback)
                // The callback is read back from the subject, so the instance registered is the
                // one onDestroyView unregisters.
                viewPager.registerOnPageChangeCallback(fragment.pageChangeCallback.value!!)
                // The mediator makes one tab per page, and PackageHelpers leaves each tab blank.
                TabLayoutMediator(binding.indicator, viewPager, PackageHelpers()).attach()
                viewPager.requestFocus()
            }
            1 -> {
                val binding = target as MainBinding
                val activity = context as MainActivity
                val menu = value as MainMenuModel
                // SRC_IN draws the icon in iconColor while keeping the icon's own alpha shape.
                binding.iconImageView.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
                binding.titleTextView.setTextColor(menu.textColor)
                binding.backgroundView.background = menu.backgroundDrawable
                ViewUtils.setSelectedState(binding.rootView, menu.isSelected, true)
                activity.showFragment(menu)
            }
            2 -> {
                val binding = target as ActionPanelBinding
                val fragment = context as AppUpdateDialog
                // The value must be an Int string resource ID, which is resolved through the
                // fragment.
                binding.footerTextView.text = fragment.getString(value as Int)
            }
            3 -> {
                val fragment = target as HistoryFragment
                val binding = context as PagerContentBinding
                ViewUtils.showMessageDialog(
                    fragment.requireContext(),
                    value as String,
                    HistoryClickListener(binding, fragment),
                    false,
                )
            }
            4 -> {
                val binding = target as FormSectionBinding2
                val fragment = context as LoginFragment
                binding.fromSpinnerEditText.error =
                    ValidationUtils.toValidateLabel(fragment.requireContext(), value as ValidateModel).label
            }
            else -> {
                val activity = target as BetOneActivity
                val binding = context as ProfileBinding
                @Suppress("UNCHECKED_CAST")
                val items = value as ArrayList<BetNumber>
                // If the activity's adapter subject has no value, the items are not shown, but the
                // visibilities below are still updated.
                activity.numberSetAdapter.value?.replaceItems(items)
                // Both buttons and the empty layout get opposite flags: an empty list passes false
                // to the buttons and true to the empty layout.
                binding.actionButton.visibility = ViewUtils.toVisibility(items.isNotEmpty())
                binding.primaryButton.visibility = ViewUtils.toVisibility(items.isNotEmpty())
                binding.includedMenu.emptyLayout.visibility = ViewUtils.toVisibility(items.isEmpty())
            }
        }
    }
}
