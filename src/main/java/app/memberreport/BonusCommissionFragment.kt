/*
 * Lists bonus commissions in a paged, refreshable list filtered by a from/to date range, with a
 * detail sheet for each row. AddCommissionViewModel owns the data. The fragment turns refresh,
 * retry, scroll-end, row taps and the date-range buttons into view model calls, and renders the
 * view model's list, paging state, empty flag and date texts. Picking a date runs a loop: a picker
 * event opens a dialog, and the picked day goes to fromDatePicked or toDatePicked. From there it
 * updates the label and feeds fromDateSubject or toDateSubject, which pass it on to the view
 * model's fromDate or toDate.
 */
package app.memberreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.commission.CommissionAdapter
import app.referral2.AddCommissionViewModel
import app.ui5.EndlessScrollListener
import app.util.LiveDataFactory
import app.ui3.BaseBindingFragment
import com.evneren.master4d.base.BaseCustomAdapter
import app.databinding.FragmentBonusCommissionBinding
import com.evneren.master4d.server.response.BonusCommission
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DatePickerListener
import app.util.ViewUtils
import app.util.LifecycleCancelObserver
import io.reactivex.rxjava3.core.Observer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BonusCommissionFragment : BaseBindingFragment() {
    private val viewModel: AddCommissionViewModel by viewModel()
    /**
     * The subject is created with a default CommissionAdapter, so its value is non-null at the !!
     * uses below. That one adapter instance serves the list, the scroll listener and the click
     * streams.
     */
    val adapterSubject = LiveDataFactory.createSubjectWithDefault(CommissionAdapter())

    /**
     * These are filled only by the picked-date subscribers at the end of onViewCreated and
     * forwarded to the view model's fromDate and toDate.
     */
    val fromDateSubject = LiveDataFactory.createSubject<String>()
    val toDateSubject = LiveDataFactory.createSubject<String>()

    /** The list's scroll listener emits here when the end is reached. */
    private val loadMoreSubject = LiveDataFactory.createSubject()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return FragmentBonusCommissionBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as FragmentBonusCommissionBinding).lottieSwipeRefreshLayout.recyclerView.apply {
            adapter = adapterSubject.value
            adapterSubject.value
                .let { it as BaseCustomAdapter<BonusCommission?> }
                .let { EndlessScrollListener(it, loadMoreSubject) }
                .apply {
                    addOnScrollListener(this)
                }
        }

        bindViewModel(viewModel)

        // Screen events feeding the view model
        with(binding!! as FragmentBonusCommissionBinding) {
            viewModel.lifecycleSubject.onNext(provideLifecycle())

            // Each emission on errorSubject is turned into a signal on the view model's
            // loadingSubject.
            viewModel.subscribeLight(errorSubject) {
                viewModel.loadingSubject.onNext(Unit)
            }

            // A retry click from the adapter, a success event and the retry button all reload
            // through the same getBonusCommission call.
            viewModel.subscribeLight(adapterSubject.value!!.retryClickSubject) {
                viewModel.getBonusCommission()
            }

            viewModel.subscribeLight(successSubject) {
                viewModel.getBonusCommission()
            }

            viewModel.subscribeLight(retrySubject) {
                viewModel.getBonusCommission()
            }

            viewModel.subscribeLight(refreshSubject) {
                viewModel.refresh()
            }

            viewModel.subscribeLight(loadMoreSubject) {
                viewModel.loadMore()
            }

            // A tapped row opens its detail (DispatchListener case 18 puts it on openDetail).
            viewModel.subscribeLight(adapterSubject.value!!.positionClicks, app.callback.DispatchListener(viewModel, 18))

            val pd = dateRangePickerLayout

            // The date cards and the reset button pass a throttle window of 0L, while the search
            // button passes 250L.
            viewModel.subscribeLight(LiveDataFactory.throttleClick(pd.fromDateCardView, 0L)) {
                viewModel.showFromDatePicker()
            }
            viewModel.subscribeLight(LiveDataFactory.throttleClick(pd.toDateCardView, 0L)) {
                viewModel.showToDatePicker()
            }

            viewModel.subscribeLight(toDateSubject) {
                viewModel.toDate.onNext(it)
            }
            viewModel.subscribeLight(fromDateSubject) {
                viewModel.fromDate.onNext(it)
            }

            viewModel.subscribeLight(LiveDataFactory.throttleClick(pd.resetButton, 0L)) {
                viewModel.resetDateRange()
            }

            viewModel.subscribeLight(LiveDataFactory.throttleClick(pd.searchButton, 250L)) {
                viewModel.search()
            }

            // The picker events open the date dialog; the picked day goes back to the view model.
            subscribeWithErrorLog(viewModel.fromDatePickerEvent) {
                showDatePicker(it, viewModel.fromDatePicked)
            }
            subscribeWithErrorLog(viewModel.toDatePickerEvent) {
                showDatePicker(it, viewModel.toDatePicked)
            }
        }

        with(binding!! as FragmentBonusCommissionBinding) {
            // commissionList replaces the adapter's rows for a fresh load, while
            // appendCommissionList adds a later page to the end.
            subscribeWithErrorLog(viewModel.commissionList) {
                adapterSubject.value?.replaceData(it)
            }

            subscribeWithErrorLog(viewModel.appendCommissionList) {
                adapterSubject.value?.addData(it)
            }

            subscribeWithErrorLog(viewModel.loadMoreState) {
                adapterSubject.value?.setLoadMoreState(it)
            }

            // When the view model reports an empty list, the RecyclerView is hidden entirely.
            subscribeWithErrorLog(viewModel.isEmptyList) {
                lottieSwipeRefreshLayout.recyclerView.visibility = if (it) View.GONE else View.VISIBLE
            }

            subscribeWithErrorLog(viewModel.fromDateText) {
                dateRangePickerLayout.fromDateTextView.text = it
            }

            subscribeWithErrorLog(viewModel.toDateText) {
                dateRangePickerLayout.toDateTextView.text = it
            }
        }

        with(binding!! as FragmentBonusCommissionBinding) {
            // The row is passed under the same "OBJECT" key that BonusCommissionDetailFragment
            // reads in onCreate. The sheet is shown with a null tag on the child fragment manager.
            subscribeWithErrorLog(viewModel.openDetail) {
                BonusCommissionDetailFragment().apply {
                    arguments = Bundle().apply { putParcelable("OBJECT", it) }
                }.show(childFragmentManager, null)
            }

            // The label is set here directly, as well as through the fromDateText and toDateText
            // subscribers above.
            subscribeWithErrorLog(viewModel.fromDatePicked) {
                fromDateSubject.onNext(it)
                dateRangePickerLayout.fromDateTextView.text = it
            }
            subscribeWithErrorLog(viewModel.toDatePicked) {
                toDateSubject.onNext(it)
                dateRangePickerLayout.toDateTextView.text = it
            }
        }
    }

    override fun setMenuVisibility(isVisible: Boolean) {
        super.setMenuVisibility(isVisible)
        // Only a change to visible does anything: it emits on errorSubject, which the subscriber
        // in onViewCreated turns into a loading signal.
        if (isVisible.not()) return
        errorSubject.onNext(Unit)
    }

    /**
     * Returns disposeBag, which onViewCreated pushes into the view model's lifecycleSubject.
     */
    fun provideLifecycle(): LifecycleCancelObserver = disposeBag

    /** A date dialog at [date]; the picked day reaches [picked] as "yyyy-MM-dd". */
    private fun showDatePicker(date: String, picked: Observer<String>) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. The picked millis
        // are formatted in the device's default time zone.
        ViewUtils.createDatePickerDialog(requireContext(), date, object : DatePickerListener {
            override fun onDateChanged(date: Long) {
                picked.onNext(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(date)))
            }
        }, true)
    }
}
