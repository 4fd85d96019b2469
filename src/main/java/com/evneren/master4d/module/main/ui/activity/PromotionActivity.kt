package com.evneren.master4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.PromotionAdapter
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.PromotionBinding
import input.ActivityInput
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import app.util.LiveDataFactory
import app.viewmodel.PromotionViewModel
import views.ViewLookup

class PromotionActivity : BaseActivity() {

    override fun getToolbarTitle() = getString(R.string.promotion)
    override fun getShouldShowBackButton() = true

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
     * One adapter instance is kept for the activity's lifetime and shared by the RecyclerView and
     * the click subscription.
     */
    private val adapterLazy = LiveDataFactory.createStateSubject(PromotionAdapter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_promotion, null, false)
        // A missing view gives null, so the elvis throws with the resource name. A view of another
        // type throws ClassCastException instead.
        val promotionRecyclerView = ViewLookup.findChildById(view, R.id.promotionRecyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.promotionRecyclerView)
            )
        val binding = PromotionBinding(view as RelativeLayout, promotionRecyclerView)
        // The adapter is attached before the view model starts submitting lists.
        promotionRecyclerView.adapter = adapterLazy.value
        initBinding(binding)
        val viewModel = viewModelLazy.value
        initViewModel(viewModel)
        viewModel.apply {
            // Input handed to the view model; its wiring is done right below
            ActivityInput(this@PromotionActivity)
            helperSubject.onNext(getHelper())
            bindEvent(readySubject) { onReady() }
            bindEvent(resumeSubject) { onResume() }
            bindEvent(pauseSubject) { onPause() }
            setupEventSubscribe()
        }
        // Ready fires only after setupEventSubscribe, so the first promotionList emission finds
        // its observer.
        readySubject.onNext(Unit)
    }

    private fun PromotionViewModel.setupEventSubscribe() {

        // A tapped item goes to the view model, whose promotionDetail emission opens the detail
        // screen below.
        bindEvent(adapterLazy.value!!.itemClicks) {
            itemDetailTapped.onNext(it)
        }

        // recyclerView
        observe(promotionList) {
            adapterLazy.value.submitList(it)
        }

        observe(promotionDetail) {
            val intent = Intent(this@PromotionActivity, PromotionDetailActivity::class.java).apply {
                // PromotionDetailActivity reads the item back under this same key.
                putExtra(PromotionDetailActivity.PROMOTION_DETAIL_KEY, it)
            }
            startActivity(intent)
        }

    }
}
