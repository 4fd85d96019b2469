package app.viewmodel

import android.app.Application
import app.dispatch.ApiResultHandler
import app.dispatch.ApiCallbackHandler
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.network2.ApiClient
import api.ContentApi
import com.evneren.master4d.server.response.Article
import app.repository.AppRepository
import app.util.LiveDataFactory
import java.util.ArrayList

class BlogFragmentViewModel(
    application: Application,
    val repository: AppRepository
) : BaseViewModel(application) {

    override fun getScreenName(): String = "blog_fragment"

    // ── State ─────────────────────────────────────────────────────────────
    val searchText = LiveDataFactory.create<String>()

    val articles = LiveDataFactory.create<ArrayList<Article>>()

    val featuredArticles = LiveDataFactory.create<ArrayList<Article>>()

    val selectedArticle = LiveDataFactory.create<Article>()

    // ── Load articles (API call) ───────────────────────────────────────────
    fun loadArticles() {
        loadStatus.onNext(DisplayState.LOADING)
        val requestId = generateRandomTag()
        // The query is read from searchText once per call, so later edits only take effect on the
        // next loadArticles.
        val query = searchText.value
        val api = ApiClient.createService(ContentApi::class.java, requestId, 60L)
        // Same tag and 60L pattern as BlogActivityViewModel, but results go through
        // ApiResultHandler and ApiCallbackHandler with ids 1 and 2.
        subscribeWithCallback(
            api.getAllBlogs(query),
            ApiResultHandler(this, 1),
            ApiCallbackHandler(this, 2),
            false,
            requestId
        )
    }

    // Names the dispatchers use for the members above.
    /** The list the screen shows; loadArticles results arrive here too. */
    val displayArticles get() = featuredArticles
    /** True for a non-empty list, setting the display state to SUCCESS or EMPTY. */
    fun <T> hasArticles(list: ArrayList<T>?) = updateEmptyState(list)
    fun <T> isValidList(list: ArrayList<T>?) = updateEmptyState(list)
    /** A search is active: the articles are fetched again for it. */
    fun resetArticles() = loadArticles()
    fun loadData() = loadArticles()
}
