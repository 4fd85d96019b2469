package com.evneren.master4d.module.main.ui.activity

import adapter.ContactUsAdapter
import android.os.Bundle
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

    private val adapter = LiveDataFactory.create(ContactUsAdapter())

    override fun getShouldShowBackButton(): Boolean {

        return true

    }

    override fun getToolbarTitle(): String {

        return getString(R.string.contact_us)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setupUI()

        // Both bind steps run before onCreateSignal is emitted below, so the emission reaches the
        // loadContactUs handler.
        setupViewModel()
        setupOutput()

        // Tell the view model that the screen has been created
        onCreateSignal.onNext(Unit)

    }

    private fun setupUI() {

        val view = layoutInflater.inflate(R.layout.activity_contact_us, null, false)

        // Fails at once, naming the resource, if the layout has no recyclerView child.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))

        // The cast requires the layout's root to be a RelativeLayout; any other root throws
        // ClassCastException.
        val binding = RelativeRecyclerBinding(view as RelativeLayout, recyclerView)

        recyclerView.adapter = adapter.value

        setupBinding(binding)

        bindViewModel(viewModel)

    }

    private fun setupViewModel() = viewModel.apply {

        activityState.onNext(getActivityState())

        bindInput(onCreateSignal) { loadContactUs() }

        // The !! throws if adapter.value returns null, whereas setupOutput tolerates null with ?.
        bindInput(adapter.value!!.itemClicked) { onContactClicked(it) }

    }

    private fun setupOutput() = viewModel.apply {

        bindOutput(contactUsList) { adapter.value?.submitList(it) }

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

    }

}
