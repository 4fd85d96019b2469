/*
 * Builds the home screen from a HomeViewModel over RxJava streams: taps and reload triggers are
 * bound into the view model, and its output streams are subscribed to update views or open pages.
 * Inside onViewCreated the order matters. The view model first receives the fragment's dispose
 * bag, then the inputs are bound, then the outputs are subscribed. Only at the end is errorSubject
 * fired once to start the handler bound to it. A refreshEvent from the view model loops back
 * through refreshSubject into loadHomeData.
 */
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
import app.auth.SwitchConsumer
import app.dispatch.ActionCallback
import app.dispatch.ActionDispatcher
import app.dispatch.ActionDispatcher2
import app.dispatch.ClickDispatcher
import app.dispatch.ResultUrlLoader
import app.dispatch.ScrollingMessageRefresher
import app.events.ActionRouter
import app.events.CallbackRouter
import app.events.ConfigAndDialogHandler
import app.events.ConsumerDispatcher
import app.events.EventConsumer
import app.ui3.DispatchConsumer
import app.ui3.EventDispatcher

class HomeFragment : BaseBindingFragment() {

    val viewModel: HomeViewModel by viewModel()

    private val eventAdapter = EventAdapter()
    /**
     * Each read builds a new Lazy around the same eventAdapter, cast to BaseListAdapter<Any?>. The
     * fragment itself binds to eventAdapter directly.
     */
    @Suppress("UNCHECKED_CAST")
    val adapter get() = lazyOf(eventAdapter as app.ui3.BaseListAdapter<Any?>)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): androidx.viewbinding.ViewBinding = FragmentHomeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on binding having been filled from inflateBinding before onViewCreated, and a
        // null binding throws here. The cast matches the FragmentHomeBinding type that
        // inflateBinding returns.
        val homeBinding = binding!! as FragmentHomeBinding

        // A TextView set to marquee ellipsizing scrolls only while selected or focused, so it is
        // marked selected up front.
        homeBinding.scrollingMessageTextView.isSelected = true

        with(homeBinding.homeEventRecyclerView) {
            // The spacing goes through the app config's dpToPx, unlike the raw 38 the partnership
            // grid passes.
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    getAppConfig().dpToPx(8.0f)
                )
            )
            // Inside with, this adapter resolves to the RecyclerView's property, not the
            // fragment's read-only adapter getter above.
            adapter = eventAdapter
        }

        bindViewModel(viewModel)

        viewModel.apply {

            // Hands the fragment's disposeBag to the view model before any binding below is made.
            uiState.onNext(disposeBag)

            // Loads the scrolling message and the live time, then the announcements.
            bindEvent(errorSubject, ScrollingMessageRefresher(this, 0))

            // Success, retry and refresh all lead to the same full reload of the home data.
            bindEvent(io.reactivex.rxjava3.core.Observable.merge(successSubject, retrySubject, refreshSubject)) {
                loadHomeData()
            }

            // Grid taps arrive as positions. Like the card handlers below, ActionDispatcher
            // receives the view model, while SwitchConsumer is the one handler here given the
            // fragment.
            bindEvent(eventAdapter.positionClicks) { ActionDispatcher(this, 1).accept(it) }

            // Every card uses the same 500 ms debounce, so a quick double tap runs its action only
            // once. The bet cards check the login first.
            bindEvent(homeBinding.betNowCardView.tapWithDebounce(500L)) { ClickDispatcher(this, 1).accept(it) }

            bindEvent(homeBinding.betTwoCardView.tapWithDebounce(500L)) { ActionCallback(this, 1).accept(it) }

            bindEvent(homeBinding.betThreeCardView.tapWithDebounce(500L)) { ActionDispatcher2(this, 1).accept(it) }

            bindEvent(homeBinding.orderTwoCardView.tapWithDebounce(500L)) { SwitchConsumer(this@HomeFragment, 7).accept(it) }

            bindEvent(homeBinding.dailyCheckinCardView.tapWithDebounce(500L), ScrollingMessageRefresher(this, 1))

            bindEvent(homeBinding.resultCardView.tapWithDebounce(500L), ResultUrlLoader(this, 1))

            bindEvent(homeBinding.liveResultCardView.tapWithDebounce(500L), ResultUrlLoader(this, 0))
        }

        viewModel.apply {

            subscribeLight(bannerText) {
                homeBinding.scrollingMessageTextView.text = it
            }

            subscribeLight(eventProducts) {
                // Copies the emitted list so the adapter keeps its own ArrayList rather than the
                // view model's instance.
                eventAdapter.replaceItems(ArrayList(it))
            }

            subscribeLight(headerText) {
                homeBinding.liveTimeTextView.text = it
            }
        }

        viewModel.apply {

            // Each event opens its page: bet one, two and three, the option dialog, the
            // announcements, the daily check-in sheet, a web page and the partnerships.
            subscribeLight(closeEvent) { ActionRouter(this@HomeFragment, 7).accept(it) }
            subscribeLight(loadingEvent) { ConfigAndDialogHandler(this@HomeFragment, 2).accept(it) }
            subscribeLight(navigateBetThreeEvent) { EventDispatcher(this@HomeFragment, 7).accept(it) }
            subscribeLight(eventProductClick) { app.ui3.SwitchConsumer(this@HomeFragment, 5).accept(it) }
            subscribeLight(announcementList) { ConsumerDispatcher(this@HomeFragment, 14).accept(it) }
            subscribeLight(bottomDialogEvent) { DispatchConsumer(this@HomeFragment, 7).accept(it) }
            subscribeLight(webViewEvent) { CallbackRouter(this@HomeFragment, 7).accept(it) }
            // This view model output is pushed into its own refreshSubject, whose merged
            // subscriber above calls loadHomeData.
            subscribeLight(refreshEvent) { refreshSubject.onNext(Unit) }
            subscribeLight(partnershipList) { EventConsumer(this@HomeFragment, 12).accept(it) }
        }

        // Fired last, once every subscription above exists, so the ScrollingMessageRefresher bound
        // to errorSubject receives this first trigger.
        errorSubject.onNext(Unit)
    }
}
