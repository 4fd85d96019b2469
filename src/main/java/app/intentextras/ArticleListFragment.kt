/*
 * Shows a list of Article items in a swipe-refresh recycler view, fed from the fragment arguments
 * and a view model. onCreate reads a title under "STRING" and a list under "LIST" from the
 * arguments and pushes them into local streams. onViewCreated then wires those streams and the
 * base class triggers into the view model through the private extensions at the bottom of the
 * file. The articleList output fills the adapter, while row taps and openArticle both feed
 * selectedArticle back in as input. A load is requested each time the fragment's menu becomes
 * visible.
 */
package app.intentextras

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui3.BaseBindingFragment
import app.databinding.SwipeListBinding
import app.util.LiveDataFactory
import app.viewmodel.BlogFragmentViewModel as ArticleFragmentViewModel
import adapter.BlogAdapter
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Article
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.reflect.KClass

class ArticleListFragment : BaseBindingFragment() {

    private val viewModel: ArticleFragmentViewModel by viewModel()

    /**
     * These input streams are written in onCreate or by clicks, and are subscribed to the view
     * model only in onViewCreated.
     */
    private val titleSource = LiveDataFactory.create<String>()
    private val articles = LiveDataFactory.create<ArrayList<Article>>()
    val adapter = LiveDataFactory.createDefault(BlogAdapter())
    private val selectedArticle = LiveDataFactory.create<Article>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The view is inflated without attaching it to the container, since the fragment attaches
        // its own root.
        return SwipeListBinding.bind(inflater.inflate(R.layout.layout_lottie_swipe_refresh_recyclerview, container, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the title and the article list passed in the arguments
        arguments?.apply {
            // titleType is fixed to String::class, so only the getString branch runs; any other
            // branch would give a non-String that the cast below drops.
            val titleType: KClass<*> = String::class
            val title: Any? = when (titleType) {
                String::class -> getString("STRING")
                Int::class -> getInt("STRING", 0)
                Double::class -> getDouble("STRING", 0.0)
                Boolean::class -> getBoolean("STRING", false)
                else -> if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                    // API 33 and above use the typed getParcelable; older versions use the untyped
                    // overload and a safe cast.
                    if (Build.VERSION.SDK_INT >= 33) {
                        getParcelable("STRING", String::class.java)
                    } else {
                        getParcelable<Parcelable>("STRING") as? String
                    }
                } else {
                    null
                }
            }
            (title as? String)?.let {
                titleSource.onNext(it)
            }

            var list: ArrayList<*>? = null
            val listType: KClass<*> = Article::class
            // listType is Article::class, so this branch runs; the list is read only if Article
            // implements Parcelable, otherwise list stays null and nothing is published.
            if (listType != String::class && listType != Int::class && listType != CharSequence::class) {
                if (Parcelable::class.java.isAssignableFrom(Article::class.java)) {
                    list = if (Build.VERSION.SDK_INT >= 33) {
                        getParcelableArrayList("LIST", Article::class.java)
                    } else {
                        getParcelableArrayList<Article>("LIST")
                    }
                }
            } else {
                // Types that are not Parcelable are read with the generic get and kept only when
                // the value is an ArrayList.
                val value = get("LIST")
                if (value is ArrayList<*>) {
                    list = value
                }
            }
            // The element type is not checked, so a list holding other types only fails later when
            // its items are read as Article.
            @Suppress("UNCHECKED_CAST")
            list?.let {
                articles.onNext(it as ArrayList<Article>)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as SwipeListBinding).recyclerView.adapter = adapter.value
        bindViewModel(viewModel)

        viewModel.hostLifecycle.onNext(lifecycleProvider())
        viewModel.subscribeInput(titleSource, viewModel::onTitle)
        viewModel.subscribeInput(articles, viewModel::onArticles)
        viewModel.subscribeInput(loadTrigger, viewModel::onLoad)
        viewModel.subscribeInput(selectedArticle, viewModel::onArticleClick)
        viewModel.subscribeInput(retryTrigger, viewModel::onRetry)
        viewModel.subscribeInput(swipeRefreshTrigger, viewModel::onSwipeRefresh)
        viewModel.subscribeInput(loadMoreTrigger, viewModel::onLoadMore)

        // articleList merges articles and featuredArticles, so whichever emits last replaces the
        // adapter contents.
        subscribeOutput(viewModel.articleList) {
            adapter.value?.submitList(it)
        }

        subscribeOutput(viewModel.openArticle) {
            selectedArticle.onNext(it)
        }
        // A tapped row opens the article (ClickDispatcher case 8 shows BlogDetailsDialog).
        subscribeOutput(adapter.value!!.positionClicks) { position ->
            adapter.value?.items?.getOrNull(position)?.let {
                selectedArticle.onNext(it)
                app.dispatch.ClickDispatcher(this, 8).accept(it)
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Each time visibility turns true a new load is requested, so showing the fragment again
        // reloads it.
        if (menuVisible) {
            loadTrigger.onNext(Unit)
        }
    }
}

// The list's names for the blog view model (BlogFragmentViewModel) and its requests: the tab's
// category key is the search text, the passed list shows first, and a load fetches all-blog.
private val ArticleFragmentViewModel.hostLifecycle get() = uiState
private fun ArticleFragmentViewModel.onTitle(title: String) = searchText.onNext(title)
private fun ArticleFragmentViewModel.onArticles(list: ArrayList<Article>) = articles.onNext(list)
private fun ArticleFragmentViewModel.onLoad(unit: Unit) = loadArticles()
private fun ArticleFragmentViewModel.onArticleClick(article: Article) {
    // openArticle is this same stream and is fed back into the fragment's selectedArticle, which
    // calls this again; the identity check stops that loop after one round.
    if (selectedArticle.value !== article) selectedArticle.onNext(article)
}
/**
 * A retry and a swipe refresh both run the same full load as onLoad.
 */
private fun ArticleFragmentViewModel.onRetry(unit: Unit) = loadArticles()
private fun ArticleFragmentViewModel.onSwipeRefresh(unit: Unit) = loadArticles()
/** all-blog has no pages, so there is nothing more to load. */
private fun ArticleFragmentViewModel.onLoadMore(unit: Unit) = Unit
private val ArticleFragmentViewModel.articleList: io.reactivex.rxjava3.core.Observable<ArrayList<Article>>
    get() = io.reactivex.rxjava3.core.Observable.merge(articles, featuredArticles)
private val ArticleFragmentViewModel.openArticle get() = selectedArticle
/**
 * The whole adapter list is replaced rather than appended to.
 */
private fun BlogAdapter.submitList(list: ArrayList<Article>) = replaceItems(list)
