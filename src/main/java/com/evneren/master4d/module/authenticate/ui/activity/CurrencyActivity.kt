/*
 * Lists currencies in a RecyclerView and links the screen to CurrencyViewModel in both directions.
 * A single CurrencyAdapter lives in a value subject, so the same instance backs the list, receives
 * data and refresh signals, and supplies item clicks to the view model. Ready, retry and back
 * signals flow through readySubject and finish, and the login and home events both reach the same
 * handler. The ready emission comes last, after every subscription is in place.
 */
package com.evneren.master4d.module.authenticate.ui.activity

import adapter.CurrencyAdapter
import android.os.Bundle
import app.auth.CurrencyViewModel
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.ActivityCurrencyBinding
import app.callback.DispatchListener
import app.callback.UiActionCallback
import app.dispatch.ActionDispatcher
import app.events.CallbackRouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createEventSubject
import util.createValueSubject

class CurrencyActivity : BaseActivity() {

    private val viewModel: CurrencyViewModel by viewModel()

    /**
     * Created with an adapter, so the value read with !! below is set.
     */
    private val currencyAdapter = createValueSubject(CurrencyAdapter())
    private val currencyEvent = createEventSubject<Unit>()

    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCurrencyBinding.inflate(layoutInflater)

        (binding.recyclerView as androidx.recyclerview.widget.RecyclerView).adapter = currencyAdapter.value

        initViews(binding)

        bindViewModel(viewModel)

        // View model input setup
        // The ready signal loads the currencies of the saved master data.
        viewModel.subscribeTo(readySubject, ActionDispatcher(viewModel, 6))

        viewModel.subscribeTo(currencyAdapter.value!!.itemClickSubject, CallbackRouter(viewModel, 8))

        viewModel.subscribeTo(currencyEvent, UiActionCallback(this, 23))

        subscribeTo(viewModel.currencies) { currencyAdapter.value?.setData(it) }
        // Redraws every row without replacing the data.
        subscribeTo(viewModel.refreshTrigger4) { currencyAdapter.value?.notifyDataSetChanged() }
        // Retrying re-emits the ready signal, so the list loads again.
        subscribeTo(viewModel.retryTrigger4) { readySubject.onNext(Unit) }
        subscribeTo(viewModel.backTrigger) { finish() }
        // With or without a session, the chosen currency leads on to the main screen.
        subscribeTo(viewModel.openLoginEvent, DispatchListener(this, 21))
        subscribeTo(viewModel.openHomeEvent, DispatchListener(this, 21))

        // Starts the first load once both inputs and outputs are wired.
        readySubject.onNext(Unit)
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.select_currency)
    }
}
