package com.evneren.master4d.module.authenticate.ui.activity

import adapter.CurrencyAdapter
import android.os.Bundle
import app.auth.CurrencyViewModel
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.ActivityCurrencyBinding
import input.CurrencyInput
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createEventSubject
import util.createValueSubject

class CurrencyActivity : BaseActivity() {

    private val viewModel: CurrencyViewModel by viewModel()

    private val currencyAdapter = createValueSubject(CurrencyAdapter())
    private val currencyEvent = createEventSubject<Unit>()

    override val shouldShowBackButton: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCurrencyBinding.inflate(layoutInflater)

        // This is the same adapter instance whose clicks are subscribed below.
        binding.recyclerView.adapter = currencyAdapter.value

        initViews(binding)

        bindViewModel(viewModel)

        // View model input setup
        val input = CurrencyInput()
        // The host handle is sent before the ready signal at the end of onCreate.
        viewModel.hostHandle.onNext(getHostHandle())
        viewModel.subscribeTo(readySubject, viewModel::onReady)

        // Throws if the subject holds no adapter.
        viewModel.subscribeTo(currencyAdapter.value!!.itemClickSubject, viewModel::onCurrencySelected)

        viewModel.subscribeTo(currencyEvent, viewModel::onCurrencyEvent)

        observe(viewModel.currencies) { currencyAdapter.value?.setData(it) }
        observe(viewModel.refreshTrigger) { currencyAdapter.value?.notifyDataSetChanged() }
        // Retrying re-emits the ready signal, so onReady runs again.
        observe(viewModel.retryTrigger) { readySubject.onNext(Unit) }
        observe(viewModel.backTrigger) { finish() }

        // Emitted last, after every subscription and observer is registered, so none of them
        // misses it.
        readySubject.onNext(Unit)
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.select_currency)
    }
}
