package app.affiliate

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseListAdapter
import app.util.LiveDataFactory
import io.reactivex.rxjava3.core.Observable

/**
 * A list of one-line rows for the affiliate screens: each item is shown as the text [label]
 * gives, and a tapped row sends its item on [itemClickSubject]. The row at selectedId is shown
 * selected.
 */
abstract class TextRowAdapter<T> : BaseListAdapter<T>() {

    abstract fun label(item: T): String

    /** The tapped rows' items. */
    val itemClickSubject: Observable<T & Any> = positionClicks.filter { it in items.indices }.map { items[it]!! }

    class RowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        return RowHolder(textView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as RowHolder).textView.apply {
            text = label(items[position])
            isSelected = selectedId == position
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setItems(list: List<*>?) = replaceItems(ArrayList(list.orEmpty()) as ArrayList<T>)
}
