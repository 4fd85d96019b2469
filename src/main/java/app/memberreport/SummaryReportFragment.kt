/*
 * Shows a summary report as a two-column grid under a date-range picker with swipe refresh, driven
 * by a Koin-injected SummaryReportViewModel. inflateBinding builds a ResetBinding from the layout
 * and throws if either required child view is missing. onViewCreated first emits a lifecycle token
 * to the view model. It then routes view inputs to view-model callbacks: visibility, swipe
 * refresh, load-more, date card clicks, date text changes, reset and search. Finally it subscribes
 * view-model outputs back to the binding and the fragment. setMenuVisibility feeds visibleTrigger
 * each time the fragment becomes visible.
 */
package app.memberreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.bindings.LayoutBinding
import app.callback.ActionConsumer
import app.callbacks.ActionDispatcher
import app.callback.BindingUpdater
import app.callback.CallbackDispatcher
import app.callback.ClickCallback
import app.callback.ClickConsumer
import app.callback.EventCallback
import app.callback.EventConsumer
import app.callback.FieldChangeListener
import app.callback.ResultDispatcher
import app.callback.TaskHandler
import app.callback.TextChangeCallback
import app.callback.UiActionCallback
import app.callbacks.StateObserver
import app.databinding.DateRangeBinding
import app.databinding.ResetBinding
import app.databinding.SwipeListBinding
import app.referral2.SummaryReportViewModel
import app.report.SummaryReportAdapter
import app.ui3.BaseBindingFragment
import app.util.LiveDataFactory
import app.view.ViewFinder
import app.widget.TextChangeObservable
import com.evneren.master4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SummaryReportFragment : BaseBindingFragment() {

    private val viewModel: SummaryReportViewModel by viewModel()
    /**
     * The adapter wrapper lives as long as the fragment. onViewCreated hands its current() value
     * to the recycler view.
     */
    val adapter = LiveDataFactory.create(SummaryReportAdapter())

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): LayoutBinding {
        val view = inflater.inflate(R.layout.fragment_summary_report, parent, false)
        // Holds the ID to name in the error. It starts as the date-range layout and switches to
        // the swipe layout only after the date range has been found.
        var missingId = R.id.dateRangePickerLayout
        val dateRangeView: View? = ViewFinder.findChildViewById(view, R.id.dateRangePickerLayout)
        if (dateRangeView != null) {
            val dateRange = DateRangeBinding.bind(dateRangeView)
            val swipeView: View? = ViewFinder.findChildViewById(view, R.id.lottieSwipeRefreshLayout)
            if (swipeView != null) {
                val swipeList = SwipeListBinding.bind(swipeView)
                return ResetBinding(view as LinearLayout, dateRange, swipeList)
            }
            missingId = R.id.lottieSwipeRefreshLayout
        }
        // Reached only when a child view is missing. For example, if the date range exists but the
        // swipe layout does not, the message names lottieSwipeRefreshLayout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! relies on inflateBinding's result being stored before onViewCreated runs. That
        // result is always a ResetBinding here, or inflation would have thrown.
        val recyclerView = (binding!! as ResetBinding).lottieSwipeRefreshLayout.recyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = adapter.current()
        registerViewModel(viewModel)

        // view model inputs
        val inputBinding = binding!! as ResetBinding
        val value = viewModel
        val input = ViewFinder()
        val token = lifecycleToken()
        // The token is emitted before any of the input subscriptions below are made.
        value.lifecycleSubject.emit(token)
        value.subscribeWithErrorLog(visibleTrigger, EventCallback(value, 22))
        value.subscribeWithErrorLog(swipeRefreshTrigger, UiActionCallback(value, 20))
        value.subscribeWithErrorLog(loadMoreTrigger, UiActionCallback(value, 22))
        val dateRange = inputBinding.dateRangePickerLayout
        // The date cards and reset use a 0 window with throttleClicks, while search uses 250, so
        // only search gets a nonzero window.
        value.subscribeWithErrorLog(LiveDataFactory.throttleClicks(dateRange.fromDateCardView, 0L), TextChangeCallback(value, 25))
        value.subscribeWithErrorLog(LiveDataFactory.throttleClicks(dateRange.toDateCardView, 0L), CallbackDispatcher(value, 23))
        value.subscribeWithErrorLog(TextChangeObservable(dateRange.toDateTextView), FieldChangeListener(value, 29))
        value.subscribeWithErrorLog(TextChangeObservable(dateRange.fromDateTextView), TextChangeCallback(value, 22))
        value.subscribeWithErrorLog(LiveDataFactory.throttleClicks(dateRange.resetButton, 0L), ClickCallback(value, 24))
        value.subscribeWithErrorLog(LiveDataFactory.throttleClicks(dateRange.searchButton, 250L), UiActionCallback(value, 22))

        // view model outputs
        val outputBinding = binding!! as ResetBinding
        // These subscriptions use the fragment's own subscribeWithErrorLog, not the view model's.
        // The binding updaters act on the binding captured at this point.
        subscribeWithErrorLog(viewModel.summaries, StateObserver(this, 8))
        subscribeWithErrorLog(viewModel.closeTrigger, BindingUpdater(outputBinding, 14))
        subscribeWithErrorLog(viewModel.refreshTrigger, EventCallback(outputBinding, 9))
        subscribeWithErrorLog(viewModel.retryTrigger, EventConsumer(outputBinding, 12))

        val messageBinding = binding!! as ResetBinding
        // Success and error messages share ResultDispatcher and are told apart by kind 1 or 3.
        subscribeWithErrorLog(viewModel.successMessage, ResultDispatcher(1, this, messageBinding))
        subscribeWithErrorLog(viewModel.errorMessage6, ResultDispatcher(3, this, messageBinding))
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Only becoming visible emits anything. Hiding the fragment sends nothing to the view
        // model.
        if (visible) visibleTrigger.emit(Unit)
    }

    /** The view's lifecycle, which the view model's subscriptions end with. */
    private fun lifecycleToken() = fragmentLifecycle()
}
