/*
 * Handles RxJava emissions for several screens, with the caseId fixed at construction choosing
 * which branch runs and how owner, arg and the value are cast. The branches restyle a main menu
 * entry and show its fragment, write a percentage label, build one tab page per package, open a
 * report date picker, and show a referral link with a QR image. Another branch shows the Google
 * sign-in option only when a flag and Play services both allow it. The last branch rebuilds a list
 * of provider rows, each with its own image list.
 */
package app.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.PoolProviderAdapter
import app.databinding.ContainerBinding
import app.databinding.FragmentLoginBinding
import app.databinding.MainBinding
import app.databinding.ReferralBinding
import app.databinding.SearchListBinding
import app.databinding.SliderFormBinding
import app.databinding.TabPagerBinding
import app.intentextras.PackageDetailsFragment
import app.intentextras.PackageSelectionDialog
import app.login.LoginFragment
import app.memberreport.MemberReportFragment
import app.memberreport.ReportDateCallback
import app.menu.MainMenuModel
import app.referral.TurnoverFragment
import spinner.ProviderPickerClick
import app.ui3.BaseListAdapter
import app.ui3.FragmentPagerAdapter
import app.util.ClickUtils
import app.util.FormatUtils
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.base.PoolProviderModel
import com.evneren.master4d.base.SpinnerProviderModelListData
import com.evneren.master4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddCommissionPlanActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.server.response.Package
import com.evneren.master4d.server.response.ReferralCover
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.collections.toList

class UiUpdateConsumer(
    val caseId: Int,
    val owner: Any,
    val arg: Any
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(value: Any) {
        val arg = arg
        val owner = owner
        when (caseId) {
            0 -> {
                val binding = owner as MainBinding
                val activity = arg as MainActivity
                val value = value as MainMenuModel

                // The icon tint, text colour, background and selector visibility all come from the
                // emitted menu model, so it must carry the selected or unselected look already.
                binding.iconImage.setColorFilter(value.iconColor, PorterDuff.Mode.SRC_IN)
                binding.titleTextView.setTextColor(value.textColor)
                binding.backgroundLayout.background = value.backgroundDrawable
                ViewUtils.setVisibleWithInvisibleReserve(binding.selectorView, value.isSelected, true)

                activity.showFragment(value)
            }
            1 -> {
                val binding = owner as SliderFormBinding
                val activity = arg as AddCommissionPlanActivity
                val d = value as Double
                // The value is formatted with no currency and 11 as the second argument, then "%"
                // is appended. The result fills the parameter of the friends_with_param string.
                binding.minLabelTextView.text = activity.getString(R.string.friends_with_param, FormatUtils.formatDecimal(null, 11, d) + "%")
            }
            2 -> {
                val dialog = owner as PackageSelectionDialog
                val binding = arg as TabPagerBinding
                val listPackages = value as ArrayList<Package>
                // A new adapter is built on each emission, holding one PackageDetailsFragment per
                // package in list order. An empty list gives a pager with no pages.
                val adapter = FragmentPagerAdapter(dialog.requireActivity())

                for (item in listPackages) {
                    adapter.addFragment(PackageDetailsFragment().apply {
                        arguments = Bundle().apply {
                            // Each page receives its package under "OBJECT" and false under
                            // "BOOLEAN". The fragment must read these exact keys.
                            putParcelable("OBJECT", item)
                            putBoolean("BOOLEAN", false)
                        }
                    })
                }

                val viewPager = binding.viewPager
                viewPager.adapter = adapter

                // The adapter must be set before attach, because TabLayoutMediator needs an
                // adapter on the ViewPager2 when it attaches. The empty configure lambda leaves
                // the tabs without text or icons.
                TabLayoutMediator(binding.tabLayout, viewPager) { _, _ ->

                }.attach()

                viewPager.requestFocus()
            }
            3 -> {
                val fragment = owner as MemberReportFragment
                val binding = arg as SearchListBinding
                val dateString = value as String

                // The picker starts from the emitted date string, and ReportDateCallback receives
                // the chosen date together with the binding and the fragment.
                ViewUtils.createDatePickerDialog(fragment.requireContext(), dateString, ReportDateCallback(binding, fragment), false)
            }
            4 -> {
                val binding = owner as ReferralBinding
                val fragment = arg as TurnoverFragment
                val data = value as ReferralCover

                // The link text is always written. The QR image is only touched when the link is
                // non-null, so a null link leaves the previous image in place.
                binding.referralLinkTextView.text = data.referrerLink

                val referrerLink = data.referrerLink
                if (referrerLink != null) {
                    // Converts 128 dp to pixels. On a screen with density 2.0 this gives 256 px,
                    // and any fractional part is truncated by toInt.
                    val sizeInPixels =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            128f,
                            fragment.requireContext().resources.displayMetrics
                        ).toInt()

                    val encoder = QrCodeEncoder(referrerLink, sizeInPixels)

                    try {
                        encoder.a = Color.RED

                        // The QR image goes to the fragment's current binding rather than the
                        // binding passed in. If that binding is null, the fallback below
                        // dereferences it again as well.
                        val bitmap = encoder.a(fragment.dimensions().dpToPx(2f))

                        (fragment.binding!! as ReferralBinding).qrImageView.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        // Any exception from building or setting the bitmap falls back to a fixed
                        // QR placeholder drawable.
                        e.printStackTrace()
                        (fragment.binding!! as ReferralBinding).qrImageView.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_qr_code_gradient_24dp))
                    }
                }
            }
            5 -> {
                val fragment = owner as LoginFragment
                val binding = arg as FragmentLoginBinding
                val isAppleAvailable = value as Boolean

                // Play services must report SUCCESS, and the emitted flag must be true, for the
                // Google option to show. For example, SERVICE_MISSING hides it whatever the flag
                // is.
                val res = fragment.googleApiAvailability.isGooglePlayServicesAvailable(fragment.getPackageContext())

                ViewUtils.setVisibleWithInvisibleReserve(
                    binding.filterSection.googleLayout,
                    res == ConnectionResult.SUCCESS && isAppleAvailable,
                    false
                )

                // Runs after the Google option's visibility is set, so the fragment can adjust the
                // social login section with that result in place.
                fragment.updateSocialLayoutVisibility()
            }
            else -> {
                val binds = owner as ContainerBinding
                val activity = arg as SpinnerProviderPickerActivity
                val arrayIndex = value as ArrayList<SpinnerProviderModelListData?>
                // The container is cleared first, so each emission replaces the whole provider
                // list rather than appending to it.
                binds.contentLayout.removeAllViews()
                for (index in arrayIndex.indices) {
                    val view = activity.layoutInflater.inflate(R.layout.item_spinner_provider, null, false)
                    // Every child view of the item layout is required
                    var missingId = R.id.providerLayoutView
                    val providerLayoutView: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.providerLayoutView)
                    if (providerLayoutView != null) {
                        missingId = R.id.providerOuterView
                        val providerOuterView: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.providerOuterView)
                        if (providerOuterView != null) {
                            missingId = R.id.recyclerView
                            val recyclerView: RecyclerView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView)
                            if (recyclerView != null) {
                                val root = view as ConstraintLayout
                                // Taps on the outer view are debounced and passed to
                                // ProviderPickerClick with this row's index. The subscription is
                                // registered with the activity's dispose bag.
                                ClickUtils.singleTapWithDebounce(providerOuterView, activity.getDisposeBag(), ProviderPickerClick(activity, index), 2)

                                val adapter: BaseListAdapter<PoolProviderModel> = PoolProviderAdapter()
                                recyclerView.adapter = adapter
                                val data = arrayIndex[index]
                                // A null entry or null poolImage leaves items null. Otherwise the
                                // images are copied into a new ArrayList before being handed to
                                // the adapter.
                                val items = data?.poolImage?.let { it.toList() }?.let { ArrayList(it) }
                                adapter.replaceItems(items)
                                binds.contentLayout.addView(root)
                                // Skips the throw below, which is reached only when one of the
                                // three required children is absent.
                                continue
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
        }
    }

}
