/*
 * Hosts a tabbed ViewPager2 screen titled with the blog string. onCreate inflates the layout,
 * finds the tab layout and pager by id and wraps them in a TabPagerSimpleBinding. It then binds
 * the view model, its event handlers and its observers. Only after that does it emit on
 * readySubject, so the handler bound to that subject is in place when it fires. The view model's
 * outputs then build the tabs and choose the pager page.
 */
package com.evneren.master4d.module.main.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui3.BaseActivity
import com.evneren.master4d.R
import com.google.android.material.tabs.TabLayout
import app.databinding.TabPagerSimpleBinding
import app.callback.ActionConsumer2
import app.dispatch.ActionDispatcher2
import app.dispatch.CallbackDispatcher
import app.dispatch.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LiveDataFactory
import app.viewmodel.BlogActivityViewModel
import androidx.viewbinding.ViewBindings as ViewFinder

class BlogActivity : BaseActivity() {

    lateinit var binding: TabPagerSimpleBinding
    private val viewModel: BlogActivityViewModel by viewModel()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun getShouldShowBackButton() = true
    /**
     * onDestroy unregisters whichever callback this subject holds from the pager; when it holds
     * none, nothing is unregistered.
     */
    val pageChangeCallback = LiveDataFactory.emptySubject<ViewPager2.OnPageChangeCallback>()
    /**
     * Starts at DEFAULT_INDEX, so position 0, the first tab.
     */
    val selectedPosition = LiveDataFactory.subjectOf(DEFAULT_INDEX)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_blog, null, false)
        val tabLayout = ViewFinder.findChildViewById(view, R.id.tabLayout) as TabLayout?
            ?: throw missingViewException(view, R.id.tabLayout)
        val viewPager = ViewFinder.findChildViewById(view, R.id.viewPager) as ViewPager2?
            ?: throw missingViewException(view, R.id.viewPager)
        // The cast needs the inflated root to be a LinearLayout; any other root type fails here
        // with a ClassCastException.
        binding = TabPagerSimpleBinding(view as LinearLayout, tabLayout, viewPager)
        initViews(binding)
        bindViewModel(viewModel)
        setupListeners()
        bindObservers()
        readySubject.onNext(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is assigned in onCreate, so it is initialised by the time this runs.
        pageChangeCallback.value?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
    }

    override fun getToolbarTitle(): String = getString(R.string.blog)

    // Builds the same error a generated view binding throws for a missing child view.
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    private fun setupListeners() {
        viewModel.uiState.onNext(disposeBag)
        viewModel.bindEvent(readySubject) { CallbackDispatcher(viewModel, 9).accept(it) }
        viewModel.bindEvent(refreshSubject) { ActionDispatcher2(viewModel, 9).accept(it) }
        // A category picked elsewhere selects its tab.
        viewModel.bindEvent(viewModel.signalManager.events) { ClickDispatcher(viewModel, 11).accept(it) }
    }

    private fun bindObservers() {
        // One tab per category, then the tab of the chosen category.
        subscribeTo(viewModel.allBlogs) { ActionConsumer2(this, 3).accept(it) }
        // Each blogCount value is used as-is as the pager's page index, so 0 shows the first page.
        subscribeTo(viewModel.blogCount) { binding.viewPager.currentItem = it }
    }
}
