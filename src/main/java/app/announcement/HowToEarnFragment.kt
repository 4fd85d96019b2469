/*
 * Shows one step of a four-step guide, picked by the integer passed in the arguments. onCreate
 * stores it in step, and onViewCreated shows the matching step layout and sets its title and
 * figure.
 */
package app.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui3.BaseBindingFragment
import com.evneren.master4d.R
import app.databinding.FragmentHowToEarnBinding
import app.util.ViewUtils

class HowToEarnFragment : BaseBindingFragment() {

    /**
     * Stays null when the fragment has no arguments. Every step layout is then hidden and the when
     * below matches nothing, leaving the title and image as the layout defines them.
     */
    private var step: Int? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): androidx.viewbinding.ViewBinding = FragmentHowToEarnBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so arguments without INT still select the
        // first step.
        arguments?.let { bundle ->
            this.step = bundle.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val howToEarnBinding = binding!! as FragmentHowToEarnBinding

        howToEarnBinding.apply {
            // Exactly one layout is shown for step 0 to 3. Any other value, such as 4, hides all
            // four and sets no title or image.
            ViewUtils.setVisible(stepOneLinearLayout, step == 0, false)
            ViewUtils.setVisible(stepTwoLinearlayout, step == 1, false)
            ViewUtils.setVisible(stepThreeLinearLayout, step == 2, false)
            ViewUtils.setVisible(stepFourLinearLayout, step == 3, false)

            when (step) {
                0 -> {
                    // Only the first step's title is a format string, filled with the literal 1.
                    // The others use fixed strings.
                    titleTextView.text = getString(R.string.step_with_value, "1")
                    // Drawables are loaded through resourceManager's context rather than the
                    // fragment's own.
                    figureImageView.setImageDrawable(
                        androidx.core.content.ContextCompat.getDrawable(
                            resourceManager.context,
                            R.drawable.ic_how_to_earn_step_1
                        )
                    )
                }

                1 -> {
                    titleTextView.text = getString(R.string.my_referral_user)
                    figureImageView.setImageDrawable(
                        androidx.core.content.ContextCompat.getDrawable(
                            resourceManager.context,
                            R.drawable.ic_how_to_earn_step_2
                        )
                    )
                }

                2 -> {
                    titleTextView.text = getString(R.string.rename_and_transfer)
                    figureImageView.setImageDrawable(
                        androidx.core.content.ContextCompat.getDrawable(
                            resourceManager.context,
                            R.drawable.ic_how_to_earn_step_3
                        )
                    )
                }

                3 -> {
                    titleTextView.text = getString(R.string.bonus_commission)
                    figureImageView.setImageDrawable(
                        androidx.core.content.ContextCompat.getDrawable(
                            resourceManager.context,
                            R.drawable.ic_how_to_earn_step_3
                        )
                    )
                }
            }
        }

    }
}
