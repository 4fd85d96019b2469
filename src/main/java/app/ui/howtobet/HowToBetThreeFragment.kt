/*
 * Shows one page of a second betting guide, chosen by the integer step argument under the "INT"
 * key. onCreate stores the step before onViewCreated uses it. onViewCreated shows the matching one
 * of six step layouts and sets that page's title and figure. Steps 0 to 5 map to the drawables
 * ic_how_to_bet_three_step_1 through ic_how_to_bet_three_step_6.
 */
package app.ui.howtobet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui3.BaseBindingFragment
import com.evneren.master4d.R
import app.databinding.FragmentHowToBetThreeBinding
import app.util.ViewUtils

class HowToBetThreeFragment : BaseBindingFragment() {

    /**
     * Stays null when the fragment has no arguments; then all six layouts are hidden and no title
     * or figure is set.
     */
    private var step: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentHowToBetThreeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!! as FragmentHowToBetThreeBinding) {

            // Each layout is tied to one step value. For steps 0 to 5 exactly one layout is
            // visible, and for null or any other value none is; step 3, for example, shows only
            // stepFourLinearLayout.
            ViewUtils.setVisible(stepOneLinearLayout, step == 0, false)
            ViewUtils.setVisible(stepTwoLinearlayout, step == 1, false)
            ViewUtils.setVisible(stepThreeLinearLayout, step == 2, false)
            ViewUtils.setVisible(stepFourLinearLayout, step == 3, false)
            ViewUtils.setVisible(stepFiveLinearLayout, step == 4, false)
            ViewUtils.setVisible(stepSixLinearLayout, step == 5, false)

            when (step) {
                0 -> {
                    titleTextView.text = getString(R.string.step_with_value, "1")

                    // Figures are loaded through the navigator's context rather than the
                    // fragment's own.
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_three_step_1
                        )
                    )
                }
                1 -> {
                    // Steps 1 and 4 use named titles instead of numbered ones, so steps 0, 2, 3
                    // and 5 carry the numbers 1, 2, 3 and 4.
                    titleTextView.text = getString(R.string.keypad_function)

                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_three_step_2
                        )
                    )
                }
                2 -> {
                    titleTextView.text = getString(R.string.step_with_value, "2")

                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_three_step_3
                        )
                    )
                }

                3 -> {
                    titleTextView.text = getString(R.string.step_with_value, "3")

                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_three_step_4
                        )
                    )
                }

                4 -> {
                    titleTextView.text = getString(R.string.reorder_and_cancel)

                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_three_step_5
                        )
                    )
                }

                5 -> {
                    titleTextView.text = getString(R.string.step_with_value, "4")

                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_three_step_6
                        )
                    )
                }

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A bundle missing "INT" gives 0 here, which selects the first page.
            step = it.getInt("INT")
        }
    }
}
