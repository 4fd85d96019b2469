/*
 * Holds the blog screen's state and loads the blog list. loadBlogs marks the screen LOADING,
 * builds a ContentApi service tagged with a fresh request id, and subscribes to getAllBlogs.
 * Results go to ResponseHandler case 1, and failures go to CallbackDispatcher2 case 0, which calls
 * handleError on this view model.
 */
package app.viewmodel

import android.app.Application
import app.callbacks.ResponseHandler
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.network2.ApiClient
import api.ContentApi
import com.evneren.master4d.server.response.AllBlogCover
import app.helpers.IntentEventBus
import app.repository.AppRepository
import app.util.LiveDataFactory

class BlogActivityViewModel(
    application: Application,
    val repository: AppRepository,
    val signalManager: IntentEventBus
) : BaseViewModel(application) {

    override fun getScreenName(): String = "blog_activity"

    // ── State ─────────────────────────────────────────────────────────────
    val allBlogs = LiveDataFactory.create<AllBlogCover>()

    val blogCount = LiveDataFactory.create<Int>()

    /**
     * getBlogs and fetchCategory are plain aliases of loadBlogs, so each call starts a new tagged
     * request.
     */
    fun getBlogs() = loadBlogs()
    fun fetchCategory() = loadBlogs()

    // ── Load blogs ────────────────────────────────────────────────────────
    fun loadBlogs() {
        loadStatus.onNext(DisplayState.LOADING)
        val requestId = generateRandomTag()
        val api = ApiClient.createService(ContentApi::class.java, requestId, 60L)
        api.getAllBlogs("").subscribeWithCallback(
            ResponseHandler(this, 1),
            CallbackDispatcher2(this, 0),
            false,
            requestId
        )
    }
}
