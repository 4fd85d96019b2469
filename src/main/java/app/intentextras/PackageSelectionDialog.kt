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

    /**
     * Created on first access without a lock, so it should only be read from the main thread.
     */
    val viewModel: PackageSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PackageSelectionViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope(),
        )
    }

    /**
     * Holds a single RankAdapter for the dialog's lifetime; the non-null reads of its value below
     * depend on it being set here.
     */
    val adapter = LiveDataFactory.behaviorSubject(RankAdapter())
    val dismissEvent = LiveDataFactory.publishSubject<Unit>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding = DialogFragmentPackageSelectionBinding.inflate(inflater, container, false)

    /**
     * Order matters: the retry signal sent at the end starts the first package load, so every
     * input and output is wired before it fires.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
        // Taps within 500 ms of each other count as one proceed click.
        viewModel.subscribeLight(LiveDataFactory.throttleClick(binding.proceedButton, 500L)) {
            viewModel.onProceedClick()
        }
        viewModel.subscribeLight(dismissEvent) {
            viewModel.onDismiss()
        }

        // Outputs: the dialog reacts to the view model's state
        subscribeTo(viewModel.packageList) {
            adapter.value?.setData(it)
        }
        subscribeTo(viewModel.selectedPackage) {
            adapter.value?.setSelected(it)
        }
        subscribeTo(viewModel.bonusList) {
            // Each new bonus list replaces the pager adapter and attaches a new mediator; the
            // empty tab callback leaves the tabs unlabelled.
            binding.viewPager.adapter = PackagePagerAdapter(this, it)
            TabLayoutMediator(binding.indicator, binding.viewPager) { _, _ -> }.attach()
        }
        // Both a proceed and a finish event close the dialog.
        subscribeTo(viewModel.proceedEvent) {
            dismiss()
        }
        subscribeTo(viewModel.finishEvent) {
            dismiss()
        }

        // launch start events
        retrySignal.onNext(Unit)
    }
}
