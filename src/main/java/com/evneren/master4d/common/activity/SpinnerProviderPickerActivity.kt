/*
 * Shows a list of providers for a SpinnerProviderModel passed in the launch intent and closes when
 * a provider is picked. onCreate reads the model from the "OBJECT" extra into
 * providerModelSubject, inflates the layout, and binds the view model. The model and
 * providerIdSubject flow into the view model. Its title, selected index, provider list, retry and
 * picked streams drive the toolbar, the child rows of providerListLayout and finish(). The rows
 * are plain children of a LinearLayout rather than adapter items, so selection is shown by
 * toggling isSelected on each child.
 */
package com.evneren.master4d.common.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerProviderModel
import com.google.android.material.appbar.MaterialToolbar
import androidx.viewbinding.ViewBindings as ViewFinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseActivity
import app.auth.SpinnerProviderPickerViewModel
import app.util.LiveDataFactory
import app.databinding.ContainerBinding
import app.databinding.DualToolbarBinding
import kotlin.reflect.KClass

class SpinnerProviderPickerActivity : BaseActivity() {
    val viewModel: SpinnerProviderPickerViewModel by viewModel()
    lateinit var binding: ContainerBinding

    /**
     * Filled only in onCreate, and only when the extra yields a SpinnerProviderModel.
     */
    val providerModelSubject = LiveDataFactory.create<SpinnerProviderModel>()
    /**
     * Bound to onProviderSelected. Unlike the model subject, it is made with createPublish.
     */
    val providerIdSubject = LiveDataFactory.createPublish<Int>()

    companion object {
        const val DEFAULT_EXTRA_INT = 0
    }

    override fun getShouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the "OBJECT" extra according to the model's type
        val launchIntent: Intent? = intent
        if (launchIntent != null) {
            // Each comparison is against SpinnerProviderModel's own class, so only the Parcelable
            // branch can give a value. Any other class gives null.
            val type: KClass<*> = SpinnerProviderModel::class
            val extra: Any? = if (type == String::class) {
                launchIntent.getStringExtra("OBJECT")
            } else if (type == Int::class) {
                launchIntent.getIntExtra("OBJECT", 0)
            } else if (type == Double::class) {
                launchIntent.getDoubleExtra("OBJECT", 0.0)
            } else if (type == Boolean::class) {
                launchIntent.getBooleanExtra("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(SpinnerProviderModel::class.java)) {
                // From API 33 the typed read goes through ParcelableExtraReader. Older releases
                // cast the untyped result, giving null on a mismatch.
                if (Build.VERSION.SDK_INT >= 33) {
                    ParcelableExtraReader.getSpinnerProviderModel(launchIntent)
                } else {
                    launchIntent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerProviderModel
                }
            } else {
                null
            }
            // A null or wrongly typed extra is skipped, and providerModelSubject stays empty.
            val model = extra as? SpinnerProviderModel
            if (model != null) {
                providerModelSubject.onNext(model)
            }
        }

        val view = layoutInflater.inflate(R.layout.activity_spinner_provider_picker, null, false)
        // missingId moves to R.id.toolbar once the list layout is found, so the error names
        // whichever view lookup failed first.
        var missingId = R.id.providerListLayout
        val providerListLayout = ViewFinder.findChildViewById(view, R.id.providerListLayout) as LinearLayout?
        if (providerListLayout != null) {
            missingId = R.id.toolbar
            val toolbarView = ViewFinder.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            if (toolbarView != null) {
                val toolbar = toolbarView as MaterialToolbar
                val toolbarBinding = DualToolbarBinding(toolbar, toolbar)
                // binding is assigned before setupBinding and before the callbacks that read
                // binding.toolbar and binding.providerListLayout.
                binding = ContainerBinding(view as LinearLayout, providerListLayout, toolbarBinding)
                setupBinding(binding)
                bindViewModel(viewModel)

                // The activity provider is pushed first, ahead of the model and provider-id
                // bindings.
                viewModel.activityProviderSubject.onNext(activityProvider())
                viewModel.bindTo(providerModelSubject, viewModel::onModelInitialized)
                viewModel.bindTo(providerIdSubject, viewModel::onProviderSelected)

                subscribeTo(viewModel.toolbarTitle) { title ->
                    binding.toolbar.root.title = title
                }
                subscribeTo(viewModel.selectedIndex) { position ->
                    for (index in 0 until binding.providerListLayout.childCount) {
                        binding.providerListLayout.getChildAt(index).isSelected = index == position
                    }
                }
                // One item_spinner_provider row per provider, showing its pools (UiUpdateConsumer's last case)
                subscribeTo(viewModel.providerList, app.ui.UiUpdateConsumer(6, binding, this))
                subscribeTo(viewModel.retryTrigger) { clearErrors(binding) }
                // The picker closes once the selection has been posted.
                subscribeTo(viewModel.providerPickedSignal) { finish() }
                // Signalled only after all subscriptions exist. The return skips the missing-view
                // error.
                readySubject.onNext(Unit)
                return
            }
        }
        // Reached only when the list layout or the toolbar was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getToolbarTitle(): String = ""
}
