/*
 * Shows a contact screen: a RecyclerView of contact entries that ContactUsViewModel fills, and
 * each contact event from the view model opens an outside screen. onCreate inflates the layout and
 * attaches the adapter. It then binds view-model inputs (the ready signal and adapter position
 * clicks) and binds outputs, and only after that calls readySubject.onNext. Phone events open the
 * dialer with a tel: URI. Line, Telegram, Facebook and other-contact events open the link with
 * ACTION_VIEW. Email, WhatsApp and WeChat events are handed to dispatcher objects together with
 * this activity.
 */
package com.evneren.master4d.module.main.ui.activity

import adapter.ContactUsAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.callback.ActionConsumer2
import app.callback.CallbackDispatcher2
import app.callback.CallbackDispatcher3
import app.callback.CallbackDispatcher4
import app.callback.DispatchListener
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.RelativeRecyclerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LiveDataFactory
import app.viewmodel.ContactUsViewModel

class ContactUsActivity : BaseActivity() {

    private val viewModel: ContactUsViewModel by viewModel()

    /**
     * The adapter sits inside a LiveDataFactory wrapper, so every use reads it through
     * adapter.value.
     */
    private val adapter = LiveDataFactory.create(ContactUsAdapter())
    val contactAdapter get() = adapter

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getShouldShowBackButton(): Boolean {

        return true

    }

    override fun getToolbarTitle(): String {

        return getString(R.string.contact_us)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setupUI()

        setupViewModel()
        // Both setup steps must finish before readySubject.onNext below, so the ready signal goes
        // out only after every bindInput and bindOutput call has been made.
        setupOutput()

        // Tell the view model that the screen has been created
        readySubject.onNext(Unit)

    }

    private fun setupUI() {

        // The layout is inflated with no parent. Its root must be a RelativeLayout, or the cast in
        // RelativeRecyclerBinding throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_contact_us, null, false)

        // If the layout has no child with R.id.recyclerView, this throws with that ID's resource
        // name in the message, so a layout change fails loudly at startup.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))

        val binding = RelativeRecyclerBinding(view as RelativeLayout, recyclerView)

        recyclerView.adapter = adapter.value

        initViews(binding)

        bindViewModel(viewModel)

    }

    private fun setupViewModel() = viewModel.apply {

        // The view model receives this activity's disposeBag before any input is bound.
        uiState.onNext(disposeBag)

        bindInput(readySubject) { CallbackDispatcher4(this, 14).accept(it) }

        // The !! throws if adapter.value returns null, whereas setupOutput tolerates null with ?.
        bindInput(adapter.value!!.positionClicks) { DispatchListener(this, 10).accept(it) }

    }

    private fun setupOutput() = viewModel.apply {

        // Each emitted list replaces the adapter's items. If adapter.value is null, the list is
        // dropped without error.
        bindOutput(contactUsList) { adapter.value?.replaceItems(it) }

        bindOutput(phoneEvent) {

            dial(it)

        }

        bindOutput(emailEvent) {

            emailSupport(it)

        }

        bindOutput(lineEvent) {

            line(it)

        }

        bindOutput(telegramEvent) {

            telegram(it)

        }

        bindOutput(facebookEvent) {

            messenger(it)

        }

        bindOutput(whatsappEvent) { CallbackDispatcher3(this@ContactUsActivity, 5).accept(it) }

        bindOutput(wechatEvent) { ActionConsumer2(this@ContactUsActivity, 4).accept(it) }

        bindOutput(otherContactEvent) { openLink(it) }

    }


    // Each contact opens in the app that handles it.
    private fun dial(phone: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

    /**
     * Unlike the link handlers, email does not build an intent here and is passed on as the raw
     * address.
     */
    private fun emailSupport(email: String) = CallbackDispatcher2(this, 6).accept(email)

    /**
     * Line, Telegram and Facebook links need no special handling and all go through openLink.
     */
    private fun line(link: String) = openLink(link)

    private fun telegram(link: String) = openLink(link)

    private fun messenger(link: String) = openLink(link)

    /**
     * If no installed app handles the parsed URI, startActivity throws ActivityNotFoundException.
     */
    private fun openLink(link: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}
