/*
 * Shows a paged history list under a from/to date picker, with the list kind taken from the
 * "STRING" argument. onCreate stores that kind in type, and onViewCreated builds a HistoryAdapter
 * for it, attaches the adapter and the scroll listener, sends screen input into HistoryViewModel
 * and draws the view model's output back onto the views. Date fields use "yyyy-MM-dd": the view
 * model asks for a picker, showDatePicker writes the pick into selectedFromDate or selectedToDate,
 * and those subjects feed the view model's selection handlers. All binding access assumes
 * inflateBinding returned a PagerContentBinding.
 */
package app.ui2

import ui.adapter.HistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui3.BaseBindingFragment
import base.BaseCustomAdapter
import com.evneren.master4d.R
import com.evneren.master4d.server.response.HistoryData
import app.databinding.DateRangeBinding
import app.databinding.PagerContentBinding
import app.databinding.SwipeListBinding
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.ui5.EndlessScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.FormatUtils as DateUtil
import app.util.LiveDataFactory
import app.events.HistoryViewModel

class HistoryFragment : BaseBindingFragment() {

    /**
     * Koin supplies the view model lazily on first access, and its first use is setupViewModel in
     * onViewCreated.
     */
    val viewModel: HistoryViewModel by viewModel()

    val type = LiveDataFactory.create<String>()
    /**
     * Starts as HistoryAdapter("") so it always has a value; onViewCreated replaces it once type
     * is known, and the non-null assertion on its value at the item-click subscription relies on
     * this.
     */
    val historyFilter: BehaviorSubject<HistoryAdapter> = LiveDataFactory.createWith(HistoryAdapter(""))
    /**
     * Both hold "yyyy-MM-dd" strings written by showDatePicker's callback and read by the view
     * model's selection handlers.
     */
    val selectedFromDate = LiveDataFactory.create<String>()
    val selectedToDate = LiveDataFactory.create<String>()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_history, parent, false)
        // Each required child is looked up by id, date range first, so when both are missing the
        // exception names dateRangePickerLayout.
        val dateRangePickerLayoutView = ViewBindings.findChildViewById<View>(view, R.id.dateRangePickerLayout)
        if (dateRangePickerLayoutView != null) {
            val dateRangePickerLayout = DateRangeBinding.bind(dateRangePickerLayoutView)
            val lottieSwipeRefreshLayout = ViewBindings.findChildViewById<View>(view, R.id.lottieSwipeRefreshLayout)
            if (lottieSwipeRefreshLayout != null) {
                val secondPageBinding = SwipeListBinding.bind(lottieSwipeRefreshLayout)
                return PagerContentBinding(
                    view as LinearLayout,
                    dateRangePickerLayout,
                    secondPageBinding
                )
            } else {
                // A missing child fails at once with its resource name rather than as a later null
                // dereference.
                val missingId = view.resources.getResourceName(R.id.lottieSwipeRefreshLayout)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        } else {
            val missingId = view.resources.getResourceName(R.id.dateRangePickerLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments or without the "STRING" key, type stays empty and the list keeps the
        // HistoryAdapter("") default.
        arguments?.getString("STRING")?.let { type.onNext(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val historyBinding = binding!! as PagerContentBinding
        val dateRangePickerLayout = historyBinding.firstPage
        val recyclerView = historyBinding.secondPage.recyclerView

        // The adapter must be swapped before it is attached below and before its itemClickSubject
        // is subscribed; otherwise the list would show the blank-typed adapter and clicks would
        // come from a different instance.
        type.value?.let {
            historyFilter.onNext(HistoryAdapter(it))
        }
        recyclerView.adapter = historyFilter.value

        @Suppress("UNCHECKED_CAST")
        val filter = historyFilter.value as BaseCustomAdapter<HistoryData?>
        // dismissSubject is shared: the scroll listener gets it here, and its emissions reach
        // viewModel.onLoadMore through the subscription further down.
        val dispatcher = dismissSubject
        recyclerView.addOnScrollListener(EndlessScrollListener(filter, dispatcher))

        // Order and hit histories start with today's date in both date fields
        if (type.value == "order" || type.value == "hit") {
            // The date formatter is given seconds, so milliseconds are divided down: 5,432 ms
            // becomes 5 s, with the remainder dropped.
            val todaySeconds = System.currentTimeMillis() / 1000L
            dateRangePickerLayout.fromDateErrorTextView.visibility = View.GONE
            dateRangePickerLayout.fromDateTextView.text = DateUtil.formatDate(todaySeconds, "yyyy-MM-dd")
            dateRangePickerLayout.toDateErrorTextView.visibility = View.GONE
            dateRangePickerLayout.toDateTextView.text = DateUtil.formatDate(todaySeconds, "yyyy-MM-dd")
        }

        setupViewModel(viewModel)

        val inputBinding = (binding!! as PagerContentBinding).firstPage
        // screenState() is pushed first, ahead of every input subscription, so the view model has
        // it when the stored type reaches onTypeChanged.
        viewModel.screenState.onNext(screenState())
        viewModel.subscribe(type) { viewModel.onTypeChanged(it) }
        viewModel.subscribe(menuVisibleSubject) { viewModel.onVisible() }
        viewModel.subscribe(resumeSubject) { viewModel.onResume() }
        viewModel.subscribe(refreshSubject) { viewModel.onRefresh() }
        viewModel.subscribe(retrySubject) { viewModel.onRetry() }
        viewModel.subscribe(dismissSubject) { viewModel.onLoadMore() }
        // Subscribes to the adapter chosen above; a later swap of historyFilter would not move
        // this subscription.
        viewModel.subscribe(historyFilter.value!!.itemClickSubject) { viewModel.onItemClick(it) }
        // Of the controls wired here, only search gets a nonzero window (250); the date cards and
        // reset pass 0.
        viewModel.subscribe(LiveDataFactory.throttleClick(inputBinding.fromDateCardView, 0L)) {
            viewModel.onFromDateClick()
        }
        viewModel.subscribe(LiveDataFactory.throttleClick(inputBinding.toDateCardView, 0L)) {
            viewModel.onToDateClick()
        }
        viewModel.subscribe(selectedToDate) { viewModel.onToDateSelected(it) }
        viewModel.subscribe(selectedFromDate) { viewModel.onFromDateSelected(it) }
        viewModel.subscribe(LiveDataFactory.throttleClick(inputBinding.resetButton, 0L)) { viewModel.onReset() }
        viewModel.subscribe(LiveDataFactory.throttleClick(inputBinding.searchButton, 250L)) { viewModel.onSearch() }
        // Events from the view model's own eventManager are routed back into it, so they are
        // handled through the same subscribe path as screen input.
        viewModel.subscribe(viewModel.eventManager.events) { viewModel.onEvent(it) }

        val outputBinding = binding!! as PagerContentBinding
        // Results and the more-items flag go to whichever adapter historyFilter holds when they
        // are emitted, which after setup is the one attached to the list.
        observe(viewModel.historyList) { historyFilter.value?.setData(it) }
        observe(viewModel.hasMoreItems) { historyFilter.value?.setLoadMore(it) }
        // loadingState has two observers: this one hands it to the base-class handler, the next
        // toggles the list's visibility.
        observe(viewModel.loadingState) { showLoading(it) }
        // On EMPTY the base class shows its empty view (noData); the list is hidden until the next
        // result, so the rows of an earlier search do not stay in its place.
        observe(viewModel.loadingState) { outputBinding.secondPage.recyclerView.isVisible = it != app.ui3.DisplayState.EMPTY }
        // Each emission jumps the list back to row 0 without animation.
        observe(viewModel.scrollToTop) { outputBinding.secondPage.recyclerView.scrollToPosition(0) }
        observe(viewModel.fromDateLabel) { outputBinding.firstPage.fromDateTextView.text = it }
        observe(viewModel.toDateLabel) { outputBinding.firstPage.toDateTextView.text = it }

        val eventBinding = binding!! as PagerContentBinding
        // The view model supplies the current value; the pick comes back through selectedToDate,
        // which feeds onToDateSelected above.
        observe(viewModel.showToDatePicker) { showDatePicker(it, selectedToDate) }
        observe(viewModel.showFromDatePicker) { showDatePicker(it, selectedFromDate) }
        // This file hides the error views only during the order/hit setup; this observer sets the
        // text and shows them.
        observe(viewModel.fromDateError) {
            eventBinding.firstPage.fromDateErrorTextView.text = it
            eventBinding.firstPage.fromDateErrorTextView.visibility = View.VISIBLE
        }
        // A picked entry opens its detail sheet, an order its receipt.
        observe(viewModel.detailEvent, app.callback.EventConsumer(this, 19))
        observe(viewModel.selectedHistoryEvent) {
            startActivity(android.content.Intent(requireContext(), com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity::class.java).putExtra("OBJECT", it))
        }
        observe(viewModel.toDateError) {
            eventBinding.firstPage.toDateErrorTextView.text = it
            eventBinding.firstPage.toDateErrorTextView.visibility = View.VISIBLE
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Emits only on the change to visible, so onVisible runs each time this page becomes the
        // menu-visible one and never when it is hidden.
        if (menuVisible) {
            menuVisibleSubject.onNext(Unit)
        }
    }

    val menuVisibleSubject = LiveDataFactory.createEvent<Unit>()
    /** The display state goes to the same handler bindViewModel gives the base class. */
    private fun showLoading(state: app.ui3.DisplayState) = app.ui3.EventDispatcher(this, 1).accept(state)

    /** Opens a date picker on [date] ("yyyy-MM-dd", today when empty) and reports the pick into [target]. */
    private fun showDatePicker(date: String, target: BehaviorSubject<String>) {
        // Starts from the current moment; if date is empty or does not parse, runCatching yields
        // null and the calendar stays on today.
        val calendar = java.util.Calendar.getInstance()
        runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).parse(date) }
            .getOrNull()?.let { calendar.time = it }
        // DatePickerDialog reports months from 0, hence the +1, so month 2 is written as "03"; the
        // year is padded to four digits, month and day to two, and Locale.ENGLISH keeps the digits
        // ASCII.
        android.app.DatePickerDialog(requireContext(), { _, year, month, day ->
            target.onNext(String.format(java.util.Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day))
        }, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH)).show()
    }
}
