/*
 * Shows one page of a nine-step betting tutorial chosen by an integer argument. onCreate reads the
 * index from the "INT" argument. onViewCreated, which runs later, makes only the matching step
 * layout visible and sets the shared title and figure for that step.
 */
package app.ui.howtobet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.databinding.HowToBetTwoBinding
import app.ui3.BaseBindingFragment

import com.evneren.master4d.R
import app.util.ViewUtils

class HowToBetTwoFragment : BaseBindingFragment() {

    /**
     * Stays null when the fragment has no arguments. In that case, as for any value outside 0 to
     * 8, every step layout is hidden and the when below matches no branch, leaving the title and
     * figure as the layout defines them.
     */
    var stepIndex: Int? = null

    /**
     * attachToParent is false, so the inflated view is not added to container here.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): HowToBetTwoBinding = HowToBetTwoBinding.inflate(inflater, container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so arguments without "INT" show the first
        // step.
        arguments?.let {
            stepIndex = it.getInt("INT")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        (binding as HowToBetTwoBinding).run {
            // Only the layout of the current step is visible
            ViewUtils.setVisible(stepOneLinearLayout, stepIndex == 0, false)
            // Each layout is shown only when stepIndex equals its position minus one, so index 1
            // shows stepTwoLinearlayout.
            ViewUtils.setVisible(stepTwoLinearlayout, stepIndex == 1, false)
            ViewUtils.setVisible(stepThreeLinearLayout, stepIndex == 2, false)
            ViewUtils.setVisible(stepFourLinearLayout, stepIndex == 3, false)
            ViewUtils.setVisible(stepFiveLinearLayout, stepIndex == 4, false)
            ViewUtils.setVisible(stepSixLinearLayout, stepIndex == 5, false)
            ViewUtils.setVisible(stepSevenLinearLayout, stepIndex == 6, false)
            ViewUtils.setVisible(stepEightLinearLayout, stepIndex == 7, false)
            ViewUtils.setVisible(stepNineLinearLayout, stepIndex == 8, false)

            // Drawables follow the index plus one, but titles do not. Indexes 0, 6 and 8 use
            // step_with_value with "1", "2" and "3", and indexes 2, 3 and 5 use line_with_value
            // with "1", "2" and "3". For example, stepIndex 3 shows stepFourLinearLayout, the
            // title from line_with_value with "2", and ic_how_to_bet_two_step_4.
            when (stepIndex) {
                0 -> {
                    titleTextView.setText(getString(R.string.step_with_value, "1"))
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(appNavigator.context, R.drawable.ic_how_to_bet_two_step_1)
                    )
                }

                1 -> {
                    titleTextView.setText(getString(R.string.keypad_function))
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(appNavigator.context, R.drawable.ic_how_to_bet_two_step_2)
                    )
                }

                2 -> {
                    titleTextView.setText(getString(R.string.line_with_value, "1"))
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(appNavigator.context, R.drawable.ic_how_to_bet_two_step_3)
                    )
                }

                3 -> {
                    titleTextView.setText(getString(R.string.line_with_value, "2"))
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(appNavigator.context, R.drawable.ic_how_to_bet_two_step_4)
                    )
                }

                // Index 4 takes a fixed title string with no argument, as do indexes 1 and 7.
                4 -> {
                    titleTextView.setText(getString(R.string.buy_multiple_provider_hash12345))
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(appNavigator.context, R.drawable.ic_how_to_bet_two_step_5)
                    )
                }

                5 -> {
                    titleTextView.setText(getString(R.string.line_with_value, "3"))
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(appNavigator.context, R.drawable.ic_how_to_bet_two_step_6)
                    )
                }

                6 -> {
                    titleTextView.setText(getString(R.string.step_with_value, "2"))
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(appNavigator.context, R.drawable.ic_how_to_bet_two_step_7)
                    )
                }

                7 -> {
                    titleTextView.setText(getString(R.string.reorder_and_cancel))
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(appNavigator.context, R.drawable.ic_how_to_bet_two_step_8)
                    )
                }

                8 -> {
                    titleTextView.setText(getString(R.string.step_with_value, "3"))
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(appNavigator.context, R.drawable.ic_how_to_bet_two_step_9)
                    )
                }
            }
        }
    }
}
