/*
 * Shows a RecyclerView of app name and icon choices supplied by CustomAppNameAndLogoViewModel.
 * onCreate attaches the adapter and gives the view model the activity state. It then binds three
 * inputs: the create signal to loadAppIcons, item clicks to onAppIconClicked, and event-bus events
 * to onAppEvent. Outputs are bound next, and onCreateSignal fires last. The view model then drives
 * the list contents, full redraws on selection changes, persistData on save, and the selected icon
 * id.
 */
package com.evneren.master4d.module.main.ui.activity

import adapter.AppIconAdapter
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.RecyclerHeaderBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LiveDataFactory
import app.viewmodel.CustomAppNameAndLogoViewModel

class CustomAppNameAndIconActivity : BaseActivity() {

    private val viewModel: CustomAppNameAndLogoViewModel by viewModel()

    /**
     * The adapter sits inside a LiveDataFactory wrapper and is public, so all reads go through
     * adapter.value.
     */
    val adapter = LiveDataFactory.create(AppIconAdapter())

    override fun getShouldShowBackButton(): Boolean {

        return true

    }

    override fun getToolbarTitle(): String {

        return getString(R.string.custom_app_name_and_icon)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setupUI()

        setupViewModel()
        setupOutput()

        // Tell the view model that the screen has been created
        onCreateSignal.onNext(Unit)

    }

    private fun setupUI() {

        val view = layoutInflater.inflate(R.layout.activity_custom_app_name_and_icon, null, false)

        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))

        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        val binding = RecyclerHeaderBinding(view as LinearLayout, recyclerView)

        recyclerView.adapter = adapter.value

        setupBinding(binding)

        bindViewModel(viewModel)

    }

    private fun setupViewModel() = viewModel.apply {

        // The activity state is pushed before any input is bound.
        activityState.onNext(getActivityState())

        // loadAppIcons runs when onCreate emits onCreateSignal. That happens after setupOutput, so
        // appNameAndIcons is already bound by then.
        bindInput(onCreateSignal) { loadAppIcons() }

        // The !! throws if adapter.value returns null at this point.
        bindInput(adapter.value!!.itemClicked) { onAppIconClicked(it) }

        bindInput(eventBus.event) { onAppEvent(it) }

    }

    private fun setupOutput() = viewModel.apply {

        bindOutput(appNameAndIcons) {

            adapter.value?.submitList(it)

        }

        // The emitted index is ignored. notifyDataSetChanged redraws every row, so each row
        // re-reads its selected state.
        bindOutput(selectedLogoIndex) { adapter.value?.notifyDataSetChanged() }

        // The save payload is not used here; any saveEvent emission calls persistData.
        bindOutput(saveEvent) { persistData() }

        // The chosen entry's launcher alias becomes the enabled one.
        bindOutput(selectedIconId) { app.dispatch.ActionDispatcher(this@CustomAppNameAndIconActivity, 4).accept(it) }

    }

    companion object {
        /** The initial state the icon dialog callback reads (ValueHolder). */
        const val INITIAL_VALUE = 0
    }
}
