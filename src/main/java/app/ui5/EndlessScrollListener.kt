/*
 * Watches a RecyclerView driven by a LinearLayoutManager and emits on loadMoreTrigger when its
 * last item comes into view. lastPosition records the item count each trigger was handled for, so
 * each list size can ask for the next page at most once.
 */
package app.ui5

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui3.BaseListAdapter

import app.util.LiveDataFactory

import io.reactivex.rxjava3.subjects.PublishSubject

class EndlessScrollListener<T>(val adapter: BaseListAdapter<T>,
                               val loadMoreTrigger: PublishSubject<Unit>) :
    RecyclerView.OnScrollListener() {
    val lastPosition = LiveDataFactory.create(0)
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = (recyclerView.layoutManager as LinearLayoutManager).childCount
        val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
        val firstPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // Request the next page once the end of the list is reached, only once per list size.
        if (visibleItemCount + firstPosition == totalItemCount) {
            val previous = lastPosition.value
            if (previous == null || (visibleItemCount + firstPosition) != previous) {
                // Example: with 20 items, first visible position 15 and 5 children visible, 20 is
                // stored and the trigger fires; later scroll events at 20 are skipped until the
                // list grows.
                lastPosition.onNext(totalItemCount)

                // The size is recorded even when selection is disabled, so that size won't trigger
                // later.
                if (adapter.selectionEnabled) {
                    loadMoreTrigger.onNext(Unit)
                }
            }
        }
    }
}
