/*
 * Lets the user pick a package rank, with the bonus pages shown underneath. In onViewCreated the
 * dialog sends its signals (retry, refresh, rank taps, proceed, dismiss) to the view model and
 * draws the view model's streams into the RankAdapter and the ViewPager. The retry signal starts
 * the first load only after every subscription exists.
 */
package app.intentextras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import adapter.RankAdapter
import app.ui3.BaseDialogFragment
import app.util.LiveDataFactory
import app.viewmodel.PackageSelectionViewModel
import app.databinding.DialogFragmentPackageSelectionBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class PackageSelectionDialog : BaseDialogFragment() {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    val viewModel: PackageSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PackageSelectionViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope(),
        )
    }

    /**
     * Holding the adapter in a behavior subject lets later code read it through value, which is
     * set from the start.
     */
    val adapter = LiveDataFactory.behaviorSubject(RankAdapter())
    val dismissEvent = LiveDataFactory.publishSubject<Unit>()
    /**
     * Kept so that the old mediator can be detached before a new one is attached for a fresh pager
     * adapter.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding = DialogFragmentPackageSelectionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is non-null once createBinding has run for this view; the !! throws
        // otherwise.
        val binding = this.binding!! as DialogFragmentPackageSelectionBinding
        binding.packageRecyclerView.adapter = adapter.value

        bindViewModel(viewModel)

        // Inputs: the view model listens to the dialog's signals
        viewModel.disposeBag.onNext(getDisposeBag())
        viewModel.subscribeLight(retrySignal) {
            viewModel.getPackageList()
        }
        viewModel.subscribeLight(refreshSignal) {
            viewModel.onRefresh()
        }
        viewModel.subscribeLight(adapter.value!!.itemClick) {
            viewModel.onPackageSelected(it)
        }
        // Taps on proceed that come within 500 ms of the last one are dropped, so a double tap
        // fires once.
        viewModel.subscribeLight(LiveDataFactory.throttleClick(binding.proceedButton, 500L)) {
            viewModel.onProceedClick()
        }
        viewModel.subscribeLight(dismissEvent) {
            viewModel.onDismiss()
        }

        // Outputs: the dialog reacts to the view model's state
        subscribeTo(viewModel.rankList) {
            adapter.value?.setData(it)
        }
        subscribeTo(viewModel.selectedPackage) {
            adapter.value?.setSelected(it)
        }
        subscribeTo(viewModel.bonusList) {
            // Each bonusList emission swaps in a new pager adapter. The old mediator is detached
            // before a new one links the indicator to the pager. The empty callback leaves each
            // tab without text.
            binding.viewPager.adapter = PackagePagerAdapter(this, it)
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.indicator, binding.viewPager) { _, _ -> }.also { it.attach() }
        }
        // proceedEvent reads refreshTrigger, so each refreshTrigger emission closes the dialog.
        subscribeTo(viewModel.proceedEvent) {
            dismiss()
        }
        // finishEvent reads closeEvent, the same subject onDismiss pushes to, so dismissEvent also
        // ends in dismiss().
        subscribeTo(viewModel.finishEvent) {
            dismiss()
        }

        // launch start events
        retrySignal.onNext(Unit)
    }
}

// The dialog's names for the view model's members and dispatcher cases: the rank list, the rank
// chosen (CallbackDispatcher case 12 fills its packages), and proceed (ClickDispatcher case 14).
private val PackageSelectionViewModel.disposeBag get() = uiState
private fun PackageSelectionViewModel.getPackageList() = getPackages()
/**
 * A retry and a refresh both lead to the same getPackages call.
 */
private fun PackageSelectionViewModel.onRefresh() = getPackages()
private fun PackageSelectionViewModel.onPackageSelected(position: Int) = app.dispatch.CallbackDispatcher(this, 12).accept(position)
private fun PackageSelectionViewModel.onProceedClick() = app.dispatch.ClickDispatcher(this, 14).accept(Unit)
private fun PackageSelectionViewModel.onDismiss() = closeEvent.onNext(Unit)
private val PackageSelectionViewModel.rankList: io.reactivex.rxjava3.core.Observable<ArrayList<com.evneren.master4d.server.response.Rank>>
    get() = packageInfo.map { info -> ArrayList(info.rankList.orEmpty().filterNotNull()) }
private val PackageSelectionViewModel.selectedPackage get() = selectedPosition
private val PackageSelectionViewModel.bonusList get() = packageList
private val PackageSelectionViewModel.proceedEvent get() = refreshTrigger
private val PackageSelectionViewModel.finishEvent get() = closeEvent
private val RankAdapter.itemClick get() = positionClicks
private fun RankAdapter.setData(list: ArrayList<com.evneren.master4d.server.response.Rank>) = replaceItems(list)
private fun RankAdapter.setSelected(position: Int) = updateSelectedId(position)
