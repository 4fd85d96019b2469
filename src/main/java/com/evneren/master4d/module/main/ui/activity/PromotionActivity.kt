/*
 * Shows promotions in a RecyclerView. It inflates activity_promotion, attaches a PromotionAdapter
 * held as a state subject's value, and resolves PromotionViewModel through Koin. It then routes
 * adapter position clicks, the promotionList stream and contentSubject to dispatcher objects.
 * loadData is tied to readySubject, which fires as the last step of onCreate.
 */
package com.evneren.master4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.PromotionAdapter
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.PromotionBinding
import app.callback.CallbackDispatcher2
import app.dispatch.ActionDispatcher2
import app.dispatch.ClickDispatcher
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import app.util.LiveDataFactory
import app.viewmodel.PromotionViewModel
import androidx.viewbinding.ViewBindings as ViewLookup

class PromotionActivity : BaseActivity() {

    override fun getToolbarTitle() = getString(R.string.promotion)
    override fun getShouldShowBackButton() = true

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PromotionViewModel::class,
            this@PromotionActivity.viewModelStore,
            null,
            this@PromotionActivity.defaultViewModelCreationExtras,
            null,
            this@PromotionActivity.getKoinScope(),
            null,
        )
    }

    /**
     * One adapter is created per activity instance; the RecyclerView and positionClicks both read
     * it back through .value.
     */
    private val adapterLazy = LiveDataFactory.createStateSubject(PromotionAdapter())
    val adapter get() = adapterLazy

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_promotion, null, false)
        // The result is cast to a nullable RecyclerView, so a missing view reaches the elvis and
        // throws with the resource name.
        val promotionRecyclerView = ViewLookup.findChildViewById<View>(view, R.id.promotionRecyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.promotionRecyclerView)
            )
        val binding = PromotionBinding(view as RelativeLayout, promotionRecyclerView)
        promotionRecyclerView.adapter = adapterLazy.value
        initViews(binding)
        val viewModel = viewModelLazy.value
        bindViewModel(viewModel)
        viewModel.apply {
            uiState.onNext(disposeBag)
            // loadData runs only when readySubject fires at the end of onCreate, after
            // setupEventSubscribe has attached the list and content subscriptions.
            bindEvent(readySubject) { loadData() }
            setupEventSubscribe()
        }
        readySubject.onNext(Unit)
    }

    /**
     * Declared on PromotionViewModel, so bindEvent, subscribeTo, promotionList and contentSubject
     * resolve against the view model.
     */
    private fun PromotionViewModel.setupEventSubscribe() {

        bindEvent(adapterLazy.value!!.positionClicks) {
            // Receives the unqualified this, while the two dispatchers below are given the
            // activity explicitly.
            CallbackDispatcher2(this, 18).accept(it)
        }

        // recyclerView
        subscribeTo(promotionList) {
            ClickDispatcher(this@PromotionActivity, 4).accept(it)
        }

        // The promotion's content text opens in PromotionDetailsDialog.
        subscribeTo(contentSubject) {
            ActionDispatcher2(this@PromotionActivity, 4).accept(it)
        }

    }
}
