/*
 * Shows a single-choice list for a SpinnerModel passed in the launch intent and closes once a
 * choice is handled. onCreate reads the model from the "OBJECT" extra into modelSubject, inflates
 * the layout by hand, and wires the view model. The model and the adapter clicks flow into the
 * view model. Its search text, selected position, items, retry and close streams flow back to the
 * toolbar, the adapter and finish(). readySubject is signalled only after every binding and
 * subscription is in place.
 */
package com.evneren.master4d.common.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModel
import com.google.android.material.appbar.MaterialToolbar
import androidx.viewbinding.ViewBindings as ViewFinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseActivity
import app.auth.SpinnerPickerViewModel
import app.ui.adapter.SpinnerAdapter
import app.util.LiveDataFactory
import app.databinding.DualToolbarBinding
import app.databinding.NestedContainerBinding
import kotlin.reflect.KClass

class SpinnerPickerActivity : BaseActivity() {
    val viewModel: SpinnerPickerViewModel by viewModel()
    lateinit var binding: NestedContainerBinding

    /**
     * Filled only in onCreate, and only when the "OBJECT" extra yields a SpinnerModel.
     */
    val modelSubject = LiveDataFactory.create<SpinnerModel>()
    /**
     * The one SpinnerAdapter made here is set on the RecyclerView, and it is the same adapter
     * whose clicks, selection and list are driven below.
     */
    val adapterProvider = LiveDataFactory.createDefault(SpinnerAdapter())

    companion object {
        const val DEFAULT_EXTRA_INT = 0

        /** Opens the picker on model; the choice comes back as a "SPINNER_SELECTION" event. */
        fun start(context: android.content.Context, model: SpinnerModel) {
            // The model goes under the same "OBJECT" key that onCreate reads back.
            context.startActivity(Intent(context, SpinnerPickerActivity::class.java).putExtra("OBJECT", model))
        }
    }

    override fun getShouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the "OBJECT" extra according to the model's type
        val launchIntent: Intent? = intent
        if (launchIntent != null) {
            // Each comparison is against SpinnerModel's own class, so that class alone fixes the
            // branch: the Parcelable branch if SpinnerModel implements Parcelable, and null
            // otherwise.
            val type: KClass<*> = SpinnerModel::class
            val extra: Any? = if (type == String::class) {
                launchIntent.getStringExtra("OBJECT")
            } else if (type == Int::class) {
                launchIntent.getIntExtra("OBJECT", 0)
            } else if (type == Double::class) {
                launchIntent.getDoubleExtra("OBJECT", 0.0)
            } else if (type == Boolean::class) {
                launchIntent.getBooleanExtra("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(SpinnerModel::class.java)) {
                // From API 33 the typed read goes through ParcelableArgumentReader. Older releases
                // use the untyped getParcelableExtra with a safe cast, which gives null for a
                // wrong type.
                if (Build.VERSION.SDK_INT >= 33) {
                    ParcelableArgumentReader.getSpinnerModel(launchIntent)
                } else {
                    launchIntent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerModel
                }
            } else {
                null
            }
            // A null or wrongly typed extra is dropped here, so modelSubject stays empty and
            // nothing throws.
            val model = extra as? SpinnerModel
            if (model != null) {
                modelSubject.onNext(model)
            }
        }

        val view = layoutInflater.inflate(R.layout.activity_spinner_picker, null, false)
        // missingId follows the lookup in progress, so the exception names the first absent view.
        // For example, if the RecyclerView is found but the toolbar is not, missingId has moved to
        // R.id.toolbar and the message names the toolbar.
        var missingId = R.id.recyclerView
        val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbarView = ViewFinder.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            if (toolbarView != null) {
                val toolbar = toolbarView as MaterialToolbar
                // The same toolbar view fills both slots.
                val toolbarBinding = DualToolbarBinding(toolbar, toolbar)
                val inflatedBinding = NestedContainerBinding(view as LinearLayout, recyclerView, toolbarBinding)
                recyclerView.adapter = adapterProvider.getValue()
                // binding is assigned before any subscription whose callback reads binding.toolbar
                // or passes binding to clearErrors.
                binding = inflatedBinding
                setupBinding(inflatedBinding)
                bindViewModel(viewModel)

                // The activity provider is pushed first, ahead of the model and click bindings.
                viewModel.activityProviderSubject.onNext(activityProvider())
                viewModel.bindTo(modelSubject, viewModel::onModelInitialized)
                viewModel.bindTo(adapterProvider.getValue()!!.clicks, viewModel::onItemSelected)

                subscribeTo(viewModel.searchText) { text ->
                    binding.toolbar.root.title = text
                }
                subscribeTo(viewModel.selectedPosition) { position ->
                    adapterProvider.getValue()!!.setSelectedPosition(position)
                }
                subscribeTo(viewModel.spinnerItems) { items ->
                    adapterProvider.getValue()!!.submitList(items)
                }
                subscribeTo(viewModel.retryTrigger) { clearErrors(binding) }
                // The picker closes once the selection has been posted.
                subscribeTo(viewModel.closeSignal) { finish() }
                // Signalled last, after everything is registered. The return skips the
                // missing-view error below.
                readySubject.onNext(Unit)
                return
            }
        }
        // Reached only when a required view lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getToolbarTitle(): String = ""
}
