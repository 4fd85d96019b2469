/*
 * Shows one page of a betting guide, chosen by the integer step argument stored under the "INT"
 * key. onCreate stores the step. onViewCreated runs after it and uses the step first to pick which
 * of three layouts is visible, then to fill the title, content, note and figure for that page.
 * Steps 0 to 5 are handled, and the figure for step n is ic_how_to_bet_step_(n+1).
 */
package app.ui.howtobet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui3.BaseBindingFragment
import app.util.toHtml
import com.evneren.master4d.R
import app.databinding.FragmentHowToBetBinding
import app.util.ViewUtils

class HowToBetFragment : BaseBindingFragment() {

    /**
     * Stays null when the fragment has no arguments. In that case stepLayout is shown and no
     * branch below matches, so the layout keeps its own content.
     */
    private var step: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentHowToBetBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!! as FragmentHowToBetBinding) {

            // For any step, exactly one of these three layouts is visible. Step 0 shows the keypad
            // layout, step 4 shows the order detail layout, and every other value, null included,
            // shows the shared step layout; for example, step 2 shows stepLayout.
            ViewUtils.setVisible(keypadFunctionLayout, step == 0, false)
            ViewUtils.setVisible(orderDetailLayout, step == 4, false)
            ViewUtils.setVisible(stepLayout, step != 0 && step != 4, false)

            when (step) {
                0 -> {
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_step_1
                        )
                    )
                }
                1 -> {
                    titleTextView.text = getString(R.string.step_with_value, "1")
                    // Content strings pass through toHtml before display, while note strings are
                    // set as they are.
                    contentTextView.text = getString(R.string.step_1_content).toHtml()
                    noteTextView.text = getString(R.string.step_1_note)

                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_step_2
                        )
                    )
                }
                2 -> {
                    titleTextView.text = getString(R.string.step_with_value, "2")
                    contentTextView.text = getString(R.string.step_2_content).toHtml()
                    noteTextView.text = getString(R.string.step_2_note)

                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_step_3
                        )
                    )
                }

                3 -> {
                    titleTextView.text = getString(R.string.step_with_value, "3")
                    contentTextView.text = getString(R.string.step_3_content).toHtml()
                    noteTextView.text = getString(R.string.step_3_note)

                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_step_4
                        )
                    )
                }

                4 -> {
                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_step_5
                        )
                    )
                }

                // Step 5 reuses the step layout but formats its title with "4" and sets no note,
                // so noteTextView keeps the text the layout inflated with.
                5 -> {
                    titleTextView.text = getString(R.string.step_with_value, "4")
                    contentTextView.text = getString(R.string.step_5_content).toHtml()

                    figureImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            navigator.context,
                            R.drawable.ic_how_to_bet_step_6
                        )
                    )
                }

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so a bundle without "INT" opens step 0.
            step = it.getInt("INT")
        }
    }
}
