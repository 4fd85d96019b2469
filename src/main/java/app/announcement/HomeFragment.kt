package app.announcement

import app.ui.adapter2.EventAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui3.BaseBindingFragment
import app.databinding.FragmentHomeBinding
import app.ui5.GridSpacingItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.tapWithDebounce
import app.dispatch.HomeViewModel

class HomeFragment : BaseBindingFragment() {

    val viewModel: HomeViewModel by viewModel()

    private val eventAdapter = EventAdapter()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): androidx.viewbinding.ViewBinding = FragmentHomeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val homeBinding = binding!! as FragmentHomeBinding

        // A marquee TextView only scrolls while it is selected, so this keeps the scrolling
        // message moving.
        homeBinding.scrollingMessageTextView.isSelected = true

        // The spacing decoration assumes two columns, with 8 dp converted to pixels for the gap.
        with(homeBinding.homeEventRecyclerView) {
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    appConfig.dpToPx(8.0f)
                )
            )
            adapter = eventAdapter
        }

        bindViewModel(viewModel)

        viewModel.apply {

            lifecycleSubject.onNext(fragmentLifecycle)

            bind(errorSubject) {
                updateScrollingMessage()
            }

            // Success, retry and refresh all lead to the same full reload of events, home data and
            // profile.
            bind(io.reactivex.rxjava3.core.Observable.f(successSubject, retrySubject, refreshSubject)) {
                getEventAllList()
                getHomeData()
                getProfile()
            }

            bind(eventAdapter.positionClicks) {
                onEventClick(it)
            }

            // Every card uses the same 500 ms debounce, so a quick double tap runs its action only
            // once.
            bind(homeBinding.betNowCardView.tapWithDebounce(500L)) {
                onBetNowClick()
            }

            bind(homeBinding.betTwoCardView.tapWithDebounce(500L)) {
                onBetTwoClick()
            }

            bind(homeBinding.betThreeCardView.tapWithDebounce(500L)) {
                onBetThreeClick()
            }

            bind(homeBinding.orderTwoCardView.tapWithDebounce(500L)) {
                onOrderTwoClick()
            }

            bind(homeBinding.dailyCheckinCardView.tapWithDebounce(500L)) {
                onDailyCheckinClick()
            }

            bind(homeBinding.resultCardView.tapWithDebounce(500L)) {
                getResultUrl()
            }

            bind(homeBinding.liveResultCardView.tapWithDebounce(500L)) {
                onLiveResultClick()
            }

            // A currency change reloads home data and profile but leaves the event list as it is.
            bind(currencySignalManager.signal) {
                getHomeData()
                getProfile()
            }
        }

        viewModel.apply {

            filterTo(scrollingMessage) {
                homeBinding.scrollingMessageTextView.text = it
            }

            filterTo(eventProducts) {
                eventAdapter.submitList(it)
            }

            filterTo(header) {
                homeBinding.liveTimeTextView.text = it
            }
        }

        viewModel.apply {

            // Only a true value navigates, and false is ignored.
            filterTo(eventProductClick) {
                if (it) {
                    navigator.navigate2Home()
                }
            }

            filterTo(announcementList) { list ->
                navigator.openAnnouncements(list)
            }

            filterTo(bottomSheet) {
                navigator.openBottomSheet(it)
            }

            // Any emission shows the loader, whatever its value.
            filterTo(loading) {
                navigator.showLoading()
            }

            filterTo(refresh) {
                navigator.showRefreshAlert(it)
            }

            filterTo(navigateToLogin) {
                navigator.navigateToLogin()
            }

            filterTo(close) {
                navigator.close()
            }

            filterTo(loadResultUrl) {
                // Only the first element of the pair is opened as the URL.
                launchUrl(it.first)
            }

            filterTo(partnerships) {
                navigator.openPartnership(it)
            }
        }

        // This is sent after the bind on errorSubject, so the scrolling message is loaded once
        // when the view is created.
        errorSubject.onNext(Unit)

        filterTo(viewModel.uiState) {
            onError(it)
        }
    }
}
