/*
 * Shows the details of one package. onCreate reads a Package and a Boolean from the fragment
 * arguments through the Bundle.getArgument helper at the bottom, and stores them in two
 * LiveDataFactory holders. onViewCreated then reads each holder's current value once, without
 * observing it. It uses them to build a row of provider logos and to show or hide each prize-label
 * column. The holders must be filled in onCreate before onViewCreated reads them, or the screen
 * stays at its layout defaults.
 */
package app.intentextras

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evneren.master4d.R
import app.databinding.FragmentPackageSelectionDetailsBinding
import com.evneren.master4d.server.response.Package
import app.ui3.BaseBindingFragment
import app.util.LiveDataFactory
import app.util.visible

class PackageDetailsFragment : BaseBindingFragment() {
    /**
     * Filled only from the "OBJECT" argument. When it holds no value, onViewCreated adds no logos
     * and skips the whole label block.
     */
    val packageData = LiveDataFactory.create<Package>()
    /**
     * Filled from the "BOOLEAN" argument. It decides only whether the details title is shown.
     */
    val isEnabled = LiveDataFactory.create<Boolean>()

    /**
     * attachToParent is false because the fragment framework attaches the returned view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentPackageSelectionDetailsBinding {
        return FragmentPackageSelectionDetailsBinding.inflate(inflater, viewGroup, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle, neither holder is fed.
        arguments?.let {
            it.getArgument<Package>("OBJECT")?.let {
                packageData.onNext(it)
            }

            // getArgument<Boolean> falls back to getBoolean(key, false) and never returns null. So
            // whenever arguments exist, this block runs and a missing key stores false.
            it.getArgument<Boolean>("BOOLEAN")?.let {
                isEnabled.onNext(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        (binding!! as FragmentPackageSelectionDetailsBinding).providerImageParentLayout.removeAllViews()

        // A missing package or a null id list gives an empty list, so the loop adds nothing.
        val firstTimeImageList = packageData.value?.providerImageDrawableIdList ?: arrayListOf()
        for (item in firstTimeImageList) {

            val image = ImageView(requireContext())

            // Logos default to a 44dp square. The when below enlarges a few drawables:
            // ic_nine_lotto becomes 60dp, ic_gd_lottery becomes 86dp and the other three become
            // 72dp.
            var size = LinearLayout.LayoutParams(appConfig.dpToPx(44f), appConfig.dpToPx(44f))
            when (item) {
                R.drawable.ic_good_4d, R.drawable.ic_lucky_hari_hari, R.drawable.ic_perdana -> {
                    size = LinearLayout.LayoutParams(appConfig.dpToPx(72f), appConfig.dpToPx(72f))
                }
                R.drawable.ic_nine_lotto -> {
                    size = LinearLayout.LayoutParams(appConfig.dpToPx(60f), appConfig.dpToPx(60f))
                }
                R.drawable.ic_gd_lottery -> {
                    size = LinearLayout.LayoutParams(appConfig.dpToPx(86f), appConfig.dpToPx(86f))
                }
            }
            image.layoutParams = size

            // A null id gives a null drawable, but the ImageView is still added as an empty 44dp
            // slot. The drawable is loaded through navigator.context, not requireContext().
            val result: Drawable? = item?.let { ContextCompat.getDrawable(navigator.context, it) }
            image.setImageDrawable(result)
            (binding!! as FragmentPackageSelectionDetailsBinding).providerImageParentLayout.addView(image)
        }

        //label visibility logic.
        val viewBinding = binding!! as FragmentPackageSelectionDetailsBinding
        val firstPositionLabelLayout = viewBinding.firstLinearLayout
        val secondPositionLabelLayout = viewBinding.secondLinearLayout
        val thirdPositionLabelLayout = viewBinding.thirdLinearLayout
        val specialLabelLayout = viewBinding.specialLinearLayout
        val consolationLabelLayout = viewBinding.consolationLinearLayout
        val rebateLabelLayout = viewBinding.rebateLinearLayout
        val downlineOneLabelLayout = viewBinding.downlineOneLineLayout
        val downlineTwoLabelLayout = viewBinding.donwlineTwoLinearLayout
        val rebateCombineBigLabelLayout = viewBinding.rebateCombineLinearLayout

        //details title visibility
        val detailsTitle = viewBinding.titleTextView
        // The flag passed is true only when the stored value equals false. A null or true value
        // counts as not false.
        detailsTitle.visible(isEnabled.value == false, shouldInvisible = false)


        // When no package is stored, none of the label layouts below are touched and they keep
        // their layout-file visibility.
        packageData.value?.let { data ->
            //package details title
            detailsTitle.text = getString(R.string.package_details_with_value, data.name)


            //draw number of first position dedicated column.
            data.firstPosition?.let { firstPosition ->
                if (firstPosition.isEmpty()) firstPositionLabelLayout.setVisibility(View.GONE)
                else {
                    // Each column follows one rule. A null or empty list hides the layout.
                    // Otherwise element 0 fills the big text, and elements 1 and 2 are read with
                    // elementAtOrNull, so a shorter list sets null text. For example, a list of
                    // ["5"] shows "5" with empty small and A fields.
                    viewBinding.firstBigTextView.text = firstPosition.first()
                    viewBinding.firstSmallTextView.text = firstPosition.elementAtOrNull(1)
                    viewBinding.firstATextView.text = firstPosition.elementAtOrNull(2)
                    firstPositionLabelLayout.setVisibility(View.VISIBLE)
                }
            } ?: firstPositionLabelLayout.setVisibility(View.GONE)

            //draw number of second position dedicated column.
            data.secondPosition?.let { secondPosition ->
                if (secondPosition.isEmpty()) secondPositionLabelLayout.setVisibility(View.GONE)
                else {
                    // The second position shows only two values. Any elements after index 1 are
                    // ignored.
                    viewBinding.secondBigTextView.text = secondPosition.first()
                    viewBinding.secondSmallTextView.text = secondPosition.elementAtOrNull(1)
                    secondPositionLabelLayout.setVisibility(View.VISIBLE)
                }
            } ?: secondPositionLabelLayout.setVisibility(View.GONE)

            //draw number of third position dedicated column.
            data.thirdPosition?.let { thirdPosition ->
                if (thirdPosition.isEmpty()) thirdPositionLabelLayout.setVisibility(View.GONE)
                else {
                    // The third position uses the same two-value rule as the second.
                    viewBinding.thirdBigTextView.text = thirdPosition.first()
                    viewBinding.thirdSmallTextView.text = thirdPosition.elementAtOrNull(1)
                    thirdPositionLabelLayout.setVisibility(View.VISIBLE)
                }
            } ?: thirdPositionLabelLayout.setVisibility(View.GONE)

            //draw number of special number dedicated column.
            data.special?.let { special ->
                if (special.isEmpty()) specialLabelLayout.setVisibility(View.GONE)
                else {
                    // Only the first special value is shown. The rest of the list is ignored.
                    viewBinding.specialBigTextView.text = special.first()
                    specialLabelLayout.setVisibility(View.VISIBLE)
                }
            } ?: specialLabelLayout.setVisibility(View.GONE)

            //draw number of consolation number dedicated column.
            data.consolation?.let { consolation ->
                if (consolation.isEmpty()) consolationLabelLayout.setVisibility(View.GONE)
                else {
                    // The consolation column, like special, shows just element 0.
                    viewBinding.consolationBigTextView.text = consolation.first()
                    consolationLabelLayout.setVisibility(View.VISIBLE)
                }
            } ?: consolationLabelLayout.setVisibility(View.GONE)

            //draw rebate dedicated column.
            data.rebate?.let { rebate ->
                if (rebate.isEmpty()) rebateLabelLayout.setVisibility(View.GONE)
                else {
                    // The rebate column uses the three-value rule, the same as the first position.
                    viewBinding.rebateBigTextView.text = rebate.first()
                    viewBinding.rebateSmallTextView.text = rebate.elementAtOrNull(1)
                    viewBinding.rebateATextView.text = rebate.elementAtOrNull(2)
                    rebateLabelLayout.setVisibility(View.VISIBLE)
                }
            } ?: rebateLabelLayout.setVisibility(View.GONE)

            //draw rebate big label number dedicated
            data.displayRebateLabel?.let { displayRebateLabel ->
                if (displayRebateLabel.isEmpty()) rebateCombineBigLabelLayout.setVisibility(View.GONE)
                else {
                    // displayRebateLabel is shown as a single text, not a list. An empty value
                    // hides the layout. rebateCombineLinearLayout is the same view held in
                    // rebateCombineBigLabelLayout.
                    viewBinding.rebateCombineValueTextView.text = data.displayRebateLabel
                    viewBinding.rebateCombineLinearLayout.setVisibility(View.VISIBLE)
                }
            } ?: rebateCombineBigLabelLayout.setVisibility(View.GONE)


            //draw downline one dedicated column.
            data.downlineOne?.let { downlinePositionOne ->
                if (downlinePositionOne.isEmpty()) downlineOneLabelLayout.setVisibility(View.GONE)
                else {
                    // The downline one column uses the three-value rule: big, small and A.
                    viewBinding.downlineOneBigTextView.text = downlinePositionOne.first()
                    viewBinding.downlineOneSmallTextView.text = downlinePositionOne.elementAtOrNull(1)
                    viewBinding.downlineOneATextView.text = downlinePositionOne.elementAtOrNull(2)
                    downlineOneLabelLayout.setVisibility(View.VISIBLE)
                }
            } ?: downlineOneLabelLayout.setVisibility(View.GONE)


            //draw downline two dedicated column.
            data.downlineTwo?.let { downlinePositionTwo ->
                if (downlinePositionTwo.isEmpty()) downlineTwoLabelLayout.setVisibility(View.GONE)
                else {
                    // The downline two column uses the same three-value rule as downline one.
                    viewBinding.downlineTwoBigTextView.text = downlinePositionTwo.first()
                    viewBinding.downlineTwoSmallTextView.text = downlinePositionTwo.elementAtOrNull(1)
                    viewBinding.downlineTwoATextView.text = downlinePositionTwo.elementAtOrNull(2)
                    downlineTwoLabelLayout.setVisibility(View.VISIBLE)
                }
            } ?: downlineTwoLabelLayout.setVisibility(View.GONE)
        }
    }
}

// Reads an argument by its type: primitives and strings with defaults, parcelables with the API 33 typed getter where available.
private inline fun <reified T : Any> Bundle.getArgument(key: String): T? {
    // The branch is chosen by the reified type argument. For example,
    // getArgument<Boolean>("BOOLEAN") takes the Boolean case.
    val value: Any? = when (T::class) {
        String::class -> getString(key)
        // The primitive getters return their defaults, 0, 0.0 or false, for a missing key. So
        // these types never come back as null.
        Int::class -> getInt(key, 0)
        Double::class -> getDouble(key, 0.0)
        Boolean::class -> getBoolean(key, false)
        else -> if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed getter checks the class itself.
                getParcelable(key, T::class.java)
            } else {
                // Older APIs read the value as a plain Parcelable. The safe cast turns a value of
                // the wrong class into null instead of throwing.
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(key) as? T
            }
        } else {
            null
        }
    }
    // The final safe cast gives the caller a T, or null when the value is missing or of another
    // type.
    return value as? T
}
