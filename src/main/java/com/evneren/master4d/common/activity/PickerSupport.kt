package com.evneren.master4d.common.activity

import android.content.Intent
import androidx.viewbinding.ViewBinding
import app.databinding.ContainerBinding
import app.databinding.DualToolbarBinding
import app.databinding.NestedContainerBinding
import app.ui.adapter.SpinnerAdapter
import app.ui3.BaseActivity
import app.util.LifecycleCancelObserver
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.base.SpinnerProviderModel
import io.reactivex.rxjava3.core.Observable

/** Reads the picker's "OBJECT" extra with the class-taking overload of API 33. */
object ParcelableArgumentReader {
    @JvmStatic
    fun getSpinnerModel(intent: Intent): SpinnerModel? =
        intent.getParcelableExtra("OBJECT", SpinnerModel::class.java)
}

/** Reads the provider picker's "OBJECT" extra with the class-taking overload of API 33. */
object ParcelableExtraReader {
    @JvmStatic
    fun getSpinnerProviderModel(intent: Intent): SpinnerProviderModel? =
        intent.getParcelableExtra("OBJECT", SpinnerProviderModel::class.java)
}

/** The row positions the user taps. */
val SpinnerAdapter.clicks: Observable<Int> get() = positionClicks

/** The screen's lifecycle holder, which the picker view models keep. */
fun BaseActivity.activityProvider(): LifecycleCancelObserver = lifecycleCancelObserver()

/** Hides the loading, empty, fail and no-internet layouts again (on the view model's retry). */
@Suppress("UNUSED_PARAMETER")
fun BaseActivity.clearErrors(binding: ViewBinding) = showLayout(null)

// The pickers' toolbar and row container under the names the screens use.
val NestedContainerBinding.toolbar: DualToolbarBinding get() = includedFooter
val ContainerBinding.toolbar: DualToolbarBinding get() = includedFooter
val ContainerBinding.providerListLayout get() = contentLayout
