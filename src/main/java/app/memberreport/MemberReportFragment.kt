/*
 * Runs the member report list screen: it inflates and checks the layout, then wires its inputs to
 * MemberReportViewModel and the ViewModel's outputs back to the views. Taps, list scrolling,
 * visibility changes and date picks flow into the ViewModel through subjects, each paired with a
 * consumer object. List data, loading and date state, and navigation or picker events flow back
 * the same way. The two date strings live in searchSubject ("from") and dateSubject ("to"); the
 * date picker callbacks and the reset handler write them, and the ViewModel observes them.
 */
package app.memberreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapter.MemberReportAdapter
import app.callback.AddMemberConsumer
import app.callback.ClickConsumer
import app.callback.DateChangeConsumer
import app.callback.FromDateConsumer
import app.callback.ItemConsumer
import app.callback.LoadMoreConsumer
import app.callback.NavigationConsumer
import app.callback.RetryConsumer
import app.callback.SuccessConsumer
import app.callback.VisibleConsumer
import app.callbacks.ResetConsumer
import app.callbacks.SearchConsumer
import app.callbacks.StateConsumer
import app.callbacks.TapConsumer
import app.callbacks.TextConsumer
import app.callbacks.ValueConsumer
import app.databinding.DateRangeBinding
import app.databinding.SearchListBinding
import app.databinding.SwipeListBinding
import app.dispatch.RefreshConsumer
import app.events.DialogConsumer
import app.events.PickerConsumer
import app.referral2.MemberReportViewModel
import app.ui5.EndlessScrollListener
import app.util.LiveDataFactory
import app.util.ViewUtils
import com.evneren.master4d.R
import app.ui3.BaseBindingFragment
import com.evneren.master4d.base.BaseCustomAdapter
import com.evneren.master4d.common.view.CustomSearchEditText
import com.evneren.master4d.server.response.ReferralUser
import app.auth.textChanges
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Member report screen: a paged list of referral users filtered by date range and search text.
 */
class MemberReportFragment : BaseBindingFragment() {

    /**
     * Koin resolves this lazily on first use, which here happens in onViewCreated.
     */
    private val viewModel: MemberReportViewModel by viewModel()

    /**
     * One adapter is created per fragment and shared by the RecyclerView, the scroll listener and
     * the item-click wiring; memberReportAdapter exposes this same subject.
     */
    val adapterSubject = LiveDataFactory.createDefault(MemberReportAdapter())
    /**
     * Carries the formatted "from" date: ReportFromDateCallback sets it, and the reset handler
     * sets it to "".
     */
    val searchSubject = LiveDataFactory.create<String>()
    /**
     * Carries the formatted "to" date: ReportDateCallback.onDateChanged sets it, and the reset
     * handler sets it to "".
     */
    val dateSubject = LiveDataFactory.create<String>()
    /** The name the dispatchers read the adapter by. */
    val memberReportAdapter get() = adapterSubject

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_member_report, container, false)
        // missingId advances before each lookup, so the exception names the first absent view, and
        // each included layout is bound as soon as it is found; for example, a missing
        // dateRangePickerLayout leaves missingId on that id.
        var missingId = R.id.addMemberLayout
        val addMemberLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.addMemberLayout)
        if (addMemberLayout != null) {
            missingId = R.id.dateRangePickerLayout
            val dateRangePickerView = ViewBindings.findChildViewById<View>(view, R.id.dateRangePickerLayout)
            if (dateRangePickerView != null) {
                val dateRangeBinding = DateRangeBinding.bind(dateRangePickerView)
                missingId = R.id.lottieSwipeRefreshLayout
                val swipeRefreshView = ViewBindings.findChildViewById<View>(view, R.id.lottieSwipeRefreshLayout)
                if (swipeRefreshView != null) {
                    val swipeListBinding = SwipeListBinding.bind(swipeRefreshView)
                    missingId = R.id.searchEditText
                    val searchEditText =
                        ViewBindings.findChildViewById<CustomSearchEditText>(view, R.id.searchEditText)
                    if (searchEditText != null) {
                        // The root must be a LinearLayout for this cast.
                        return SearchListBinding(
                            view as LinearLayout, addMemberLayout, dateRangeBinding, swipeListBinding, searchEditText
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!! as SearchListBinding
        binding.lottieSwipeRefreshLayout.recyclerView.apply {
            adapter = adapterSubject.value
            // The listener gets the shared adapter and dismissSubject, which is observed below
            // with LoadMoreConsumer, so events it emits reach the ViewModel that way.
            addOnScrollListener(
                EndlessScrollListener(adapterSubject.value as BaseCustomAdapter<ReferralUser?>, dismissSubject)
            )
        }
        setupViewModel(viewModel)

        // Fragment -> ViewModel
        viewModel.lifecycleSubject.onNext(lifecycleSource())
        viewModel.observe(visibleSubject, VisibleConsumer(viewModel, 24))
        viewModel.observe(retrySubject, RefreshConsumer(viewModel, 13))
        viewModel.observe(refreshSubject, RetryConsumer(viewModel, 22))
        viewModel.observe(successSubject, SuccessConsumer(viewModel, 20))
        // The Long given to throttleClick is the throttle window: 500 for add-member, 250 for the
        // search button, and 0 for the date cards and reset.
        viewModel.observe(LiveDataFactory.throttleClick(binding.addMemberLayout, 500L), AddMemberConsumer(viewModel, 19))
        // The default adapter must still be in adapterSubject, or the !! throws.
        viewModel.observe(adapterSubject.value!!.itemClickSubject, ItemConsumer(viewModel, 20))
        viewModel.observe(dismissSubject, LoadMoreConsumer(viewModel, 22))
        binding.dateRangePickerLayout.apply {
            viewModel.observe(LiveDataFactory.throttleClick(fromDateCardView, 0L), FromDateConsumer(viewModel, 20))
            viewModel.observe(LiveDataFactory.throttleClick(toDateCardView, 0L), ClickConsumer(viewModel, 26))
            viewModel.observe(dateSubject, DateChangeConsumer(viewModel, 19))
            // Receives the "from" date string written by ReportFromDateCallback and by the reset
            // handler.
            viewModel.observe(searchSubject, ValueConsumer(viewModel, 20))
            viewModel.observe(LiveDataFactory.throttleClick(resetButton, 0L), ResetConsumer(viewModel, 18))
            viewModel.observe(LiveDataFactory.throttleClick(searchButton, 250L), SearchConsumer(viewModel, 24))
        }
        binding.searchEditText.apply {
            // Typed search text goes through textChanges to TextConsumer, separately from the date
            // string held in searchSubject.
            viewModel.observe(this.binding.searchEditText.textChanges(), TextConsumer(viewModel, 19))
            viewModel.observe(throttleClick, TapConsumer(viewModel, 19))
        }
        viewModel.observe(viewModel.appEvents.subject, StateConsumer(viewModel, 19))

        // ViewModel -> Fragment: output
        observe(viewModel.memberList, ValueConsumer(this, 10))
        observe(viewModel.emptyState, ResetConsumer(this, 9))
        observe(viewModel.loadingState, SearchConsumer(this, 10))
        // On EMPTY the base class shows its empty view; the list is hidden until the next result.
        observe(viewModel.loadStatus) { binding.lottieSwipeRefreshLayout.recyclerView.isVisible = it != app.ui3.DisplayState.EMPTY }
        // Kind 0 of UiUpdateConsumer clears both date text views and pushes "" into searchSubject
        // and dateSubject, so the ViewModel also sees both dates cleared.
        observe(viewModel.resetDateEvent, UiUpdateConsumer(0, binding, this))
        observe(viewModel.fromDateState, TapConsumer(binding, 8))
        observe(viewModel.toDateState, StateConsumer(binding, 10))

        // ViewModel -> Fragment: events
        observe(viewModel.addMemberEvent, ClickConsumer(this, 12))
        observe(viewModel.openPickerEvent, PickerConsumer(3, this, binding))
        // The picked date goes to ReportFromDateCallback, which hides the from-date error, writes
        // the date as yyyy-MM-dd into fromDateTextView and pushes the same string into
        // searchSubject; the milliseconds are divided by 1000 first, so the sub-second part is
        // dropped.
        observe(viewModel.openFromPickerEvent) { ViewUtils.createDatePickerDialog(requireContext(), it, ReportFromDateCallback(binding, this), false) }
        observe(viewModel.openCalendarEvent, DialogConsumer(3, this, binding))
        observe(viewModel.memberDetailEvent, NavigationConsumer(this, 11))
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Only becoming visible emits; becoming hidden sends nothing to VisibleConsumer.
        if (menuVisible) {
            visibleSubject.onNext(Unit)
        }
    }
}
