/*
 * Shows package ranks in a dialog with a title and a pager of per-package pages. onCreate reads
 * the title and cover from the arguments into BehaviorSubjects, and onViewCreated then wires them
 * into the view model. The view model's packageInfo is flattened into its packages list, and
 * ResultConsumer case 0 builds the pager from that list. ResultConsumer also stores the page
 * callback in pageChangeCallback, which onDestroyView reads back to unregister it.
 */
package app.navigation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.master4d.R
import com.evneren.master4d.server.response.GetPackageInfoCover
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import app.databinding.PackageRankBinding
import app.callbacks.PackageRankViewModel
import app.ui3.BaseDialogFragment
import app.callback.CallbackDispatcher
import app.callback.CallbackDispatcher2
import app.callback.CallbackDispatcher3
import app.util.LiveDataFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class PackageRankFragment : BaseDialogFragment() {

    private val viewModel: PackageRankViewModel by viewModel()
    /**
     * BehaviorSubjects keep their latest value, so values pushed in onCreate still reach
     * subscriptions made later in onViewCreated.
     */
    private val titleData: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = LiveDataFactory.create()
    private val coverData: io.reactivex.rxjava3.subjects.BehaviorSubject<GetPackageInfoCover> = LiveDataFactory.create()
    /**
     * Public because ResultConsumer writes the registered callback here; it stays empty until a
     * packages list arrives.
     */
    val pageChangeCallback: io.reactivex.rxjava3.subjects.BehaviorSubject<ViewPager2.OnPageChangeCallback> = LiveDataFactory.create()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.dialog_fragment_package_rank, container, false)
        // Each required child is looked up by ID, and a missing one throws with the resource name
        // in the message.
        val indicator = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.indicator) as TabLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.indicator)
            )
        val titleText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleTextView) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.titleTextView)
            )
        val viewPager = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.viewPager) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.viewPager)
            )
        return PackageRankBinding(root as LinearLayout, indicator, titleText, viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, neither the title nor the cover subject ever emits.
        val args = arguments ?: return
        args.getString("STRING")?.let { titleData.onNext(it) }
        // The typed getParcelable overload exists only from API 33 on.
        val cover = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("OBJECT", GetPackageInfoCover::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("OBJECT") as? GetPackageInfoCover
        }
        cover?.let { coverData.onNext(it) }
    }

    override fun onDestroyView() {
        val callback = pageChangeCallback
        super.onDestroyView()
        // Any exception here is swallowed, including the NullPointerException from binding!! if
        // the binding is already gone after super.onDestroyView.
        try {
            // The value is null when no packages list was delivered, and then there is nothing to
            // unregister.
            if (callback.value != null) {
                val viewPager = (binding!! as PackageRankBinding).viewPager
                viewPager.unregisterOnPageChangeCallback(callback.value!!)
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        bindViewModel(viewModel)
        viewModel.uiState.onNext(disposeBag)
        viewModel.subscribeLight(retrySignal, CallbackDispatcher(viewModel, 3))
        viewModel.subscribeLight(titleData, CallbackDispatcher2(viewModel, 4))
        viewModel.subscribeLight(coverData, CallbackDispatcher3(viewModel, 3))
        val packageRankBinding = binding!! as PackageRankBinding
        // The title heads the dialog; the ranks of the package info give their packages, rank by rank.
        subscribeTo(viewModel.message) { packageRankBinding.titleTextView.text = it }
        // For example, ranks holding 2 and 3 packages give a list of 5 in rank order; null ranks
        // or null packageData add nothing, and a null rankList gives an empty list.
        subscribeTo(viewModel.packageInfo) { info -> viewModel.packages.onNext(ArrayList(info.rankList.orEmpty().flatMap { it?.packageData.orEmpty() })) }
        subscribeTo(viewModel.packages, ResultConsumer(0, this, packageRankBinding))
        // Fired only after all subscriptions exist, so the first retry reaches the view model's
        // handler.
        retrySignal.onNext(Unit)
    }
}
