/*
 * Applies values from RxJava streams to the bet-one activity's views. Type 0 writes a number model
 * into the row of number balls; any other type feeds a pool list to the pool and provider
 * adapters. Nothing is returned: every effect lands on the activity's binding and adapters.
 */
package app.bet.listener

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.model.NumberSetModel
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.server.response.Pool
import com.google.android.material.textview.MaterialTextView
import androidx.core.view.get

class BetOneNumberSetConsumer(val activity: BetOneActivity, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(parameter: Any) {
        // type 0 fills the number set balls, any other value updates the pool lists
        when (type) {
            0 -> {
                val setModel = parameter as NumberSetModel
                // The row is reset to numberSize before filling, so the characters written below
                // start from a clean set; a null currentNumber leaves only the reset state.
                activity.resetNumberSet(setModel.numberSize)
                val stringValue = setModel.currentNumber
                val contentLayout = activity.binding.numberSetParentLayout
                val numberLength = stringValue?.length ?: 0
                // Each character fills one child slot in order, e.g. "123" gives the first three
                // children the ball background and the digits 1, 2 and 3, and hides their line
                // views; the layout needs at least as many children as there are characters, or
                // get throws IndexOutOfBoundsException.
                for (index in 1..numberLength) {
                    val numberLayout = contentLayout[index - 1].findViewById<FrameLayout>(R.id.numberLayout)
                    val textView = contentLayout[index - 1].findViewById<MaterialTextView>(R.id.numberTextView)
                    val view = contentLayout[index - 1].findViewById<View>(R.id.lineView)
                    numberLayout.background = ContextCompat.getDrawable(activity.networkMonitor.context, R.drawable.bg_lucky_ball)
                    val char = stringValue?.substring(index - 1, index)
                    textView.text = char
                    textView.setTextColor(ContextCompat.getColor(activity.networkMonitor.context, R.color.color_text_primary))
                    view.visibility = View.INVISIBLE
                }
            }
            else -> {
                val items = parameter as ArrayList<Pool?>
                activity.poolAdapter.value?.updateItems(items)
                val images = ArrayList<String>()
                for (pool in items) {
                    val url = pool?.imgUrl
                    if (url != null) {
                        images.add(url)
                    }
                }
                // Only pools that are non-null and have a non-null imgUrl give an image, and
                // distinct drops repeats, so two pools sharing one URL produce a single provider
                // entry.
                activity.providerAdapter.value?.updateItems(ArrayList(images.distinct()))
            }
        }
    }
}
