/*
 * Loads the promotion list for the promotion screen. loadPromotions raises LOADING, builds a
 * ContentApi client under a random tag and subscribes with ApiResultHandler kind 2 for success and
 * ApiCallbackHandler kind 3 for errors. A member-extension overload of subscribeWithCallback lets
 * handlers typed as value-returning functions go through dispatchSubscribe.
 */
package app.viewmodel

import android.app.Application
import api.ContentApi
import app.dispatch.ApiCallbackHandler
import app.dispatch.ApiResultHandler
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.PromotionCover
import app.repository.AppRepository
import app.dispatch.subscribeWithCallback as dispatchSubscribe

class PromotionViewModel(
    application: Application,
    private val repository: AppRepository
) : BaseViewModel(application) {

    override fun getScreenName(): String = "promotion"

    val promotions = LiveDataFactory.liveData<ArrayList<PromotionCover>>()
    val messageEvent = LiveDataFactory.eventSubject<String>()
    /**
     * promotionList is the promotions subject itself.
     */
    val promotionList get() = promotions
    // The content text of the tapped promotion.
    val contentSubject = LiveDataFactory.eventSubject<String>()

    /**
     * loadData and loadPromotions start the same request, and each call makes a new tag and
     * subscription.
     */
    fun loadData() = loadPromotions()

    fun loadPromotions() {
        loadStatus.onNext(DisplayState.LOADING)
        // The tag given to ApiClient.create is reused as uniqueTag, tying the subscription to this
        // request's client.
        val tag = generateRandomTag()
        val observable = (ApiClient.create(ContentApi::class.java, tag, 60L) as ContentApi).getPromotions()
        observable.subscribeWithCallback(
            onSuccess = ApiResultHandler(this, 2),
            onError = ApiCallbackHandler(this, 3),
            swallowAppError = false,
            uniqueTag = tag
        )
    }

    /** The request form whose handlers are the dispatchers' functions, which return a value. */
    @JvmName("subscribeWithHandlers")
    fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeWithCallback(
        onSuccess: (Any?) -> Any?,
        onError: (Any?) -> Any?,
        swallowAppError: Boolean,
        uniqueTag: String,
    ) = this@PromotionViewModel.dispatchSubscribe(this, onSuccess, onError, swallowAppError, uniqueTag)
}
