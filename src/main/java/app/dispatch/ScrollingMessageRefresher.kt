/*
 * Runs HomeViewModel setup or a check-in. Mode 0 publishes login state from the stored access
 * token and seeds the banner with the CMS scrolling message. It then starts a one-second
 * computation ticker that feeds headerText through ClockTimeMapper, and loads announcements. Any
 * other mode opens the daily check-in URL only when checkLoggedIn passes.
 */
package app.dispatch

import app.callback.CallbackDispatcher2
import java.util.Objects
import java.util.concurrent.TimeUnit

class ScrollingMessageRefresher(val viewModel: HomeViewModel, val mode: Int) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(unit: Unit) {
        when (mode) {
            0 -> { val loggedIn = viewModel.loggedIn; val sessionManager = viewModel.sessionManager; val cover = sessionManager.getUserInfo(); var message: String? = null
                // A null or empty access token counts as logged out, and a missing CMS payload or
                // message leaves the banner as an empty string.
                val accessToken = cover?.accessToken; loggedIn.onNext(!(accessToken == null || accessToken.length == 0)); val bannerText = viewModel.bannerText; val cmsData = sessionManager.getCmsData(); if (cmsData != null) { message = cmsData.scrollingMessage }; bannerText.onNext(message ?: ""); val timeUnit = TimeUnit.SECONDS; val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
                Objects.requireNonNull(timeUnit, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Ticks every second and maps each tick to the header text
                val ticker = io.reactivex.rxjava3.core.Observable.interval(Math.max(0L, 1L), Math.max(0L, 1L), timeUnit, scheduler).map(ClockTimeMapper); val headerText = viewModel.headerText; viewModel.subscribeLight(ticker, CallbackDispatcher2(headerText, 1)::accept); viewModel.loadAnnouncements() }
            else -> { if (viewModel.checkLoggedIn()) { viewModel.openDailyCheckinUrl() } }
        }
    }
}
