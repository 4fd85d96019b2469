/*
 * Keeps a RecyclerView adapter's rows in a plain list, tracks one selected id, and exposes row
 * taps as position streams. Binding gives each row view dispatcher objects that carry its
 * position, and itemClicked maps a clicked position back to the item still at that index. Every
 * list or selection change ends in a full notifyDataSetChanged, so all rows rebind and their
 * listeners get current positions.
 */
package app.ui3

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable as Disposables
import app.util.LiveDataFactory

abstract class BaseListAdapter<T>() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedId: Int? = null
    var selectionEnabled: Boolean = false


    /**
     * This list is public and mutable, and getItemCount reads its size directly. A change made
     * here outside addItems or replaceItems is not shown until something calls notify.
     */
    val items = arrayListOf<T>()
    val columnCount: Int = 1

    private val disposable = Disposables()

    val positionClicks = LiveDataFactory.create<Int>()
    val positionLongClicks = LiveDataFactory.create<Int>()

    final override fun getItemCount(): Int = items.size

    /**
     * New listeners are set on every bind, and each holds the position it was bound at. A subclass
     * override that skips super leaves its rows without them.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // ---------- Click ----------
        ActionDispatcher(this, position).also { holder.itemView.setOnClickListener(it) }

        // ---------- Long-click ----------
        ItemLongClickAction(this, position).also { holder.itemView.setOnLongClickListener(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(newItems: ArrayList<T>?) {
        items.addAll(newItems ?: arrayListOf())
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newItems: ArrayList<T>?) {
        // Clearing first makes this a replacement. With [a, b] held, replaceItems([c]) leaves [c],
        // while addItems([c]) would give [a, b, c]. A null argument leaves the list empty.
        items.clear()
        items.addAll(newItems ?: arrayListOf())
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedId(id: Int?) {
        selectedId = id
        notifyDataSetChanged()
    }

    /** The row's view, whose context the adapters read colours and drawables with. */
    fun RecyclerView.ViewHolder.contextProvider(): android.view.View = itemView

    // The other names the screens and dispatchers give replaceItems.
    fun submitList(newItems: List<T>?) = replaceItems(newItems?.let { ArrayList(it) })
    fun setItems(newItems: ArrayList<T>?) = replaceItems(newItems)
    fun setList(newItems: List<T>?) = replaceItems(newItems?.let { ArrayList(it) })
    fun setData(newItems: List<T>?) = replaceItems(newItems?.let { ArrayList(it) })
    fun updateItems(newItems: List<T>?) = replaceItems(newItems?.let { ArrayList(it) })

    /** Marks the row at this position as the selected one. */
    fun setSelectedPosition(position: Int?) = updateSelectedId(position)

    /** The clicked row's item; clicks on positions no longer in the list are dropped. */
    val itemClicked: io.reactivex.rxjava3.core.Observable<T & Any>
        get() = positionClicks.filter { it in items.indices && items[it] != null }.map { items[it]!! }
    val itemClicks get() = itemClicked
    val onItemClick get() = itemClicked
}
