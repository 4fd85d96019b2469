/*
 * History screen whose ViewPager2 tabs come from the view model's master data list. An open type
 * from the launching intent, given either as an enum name string or as a serialized enum, goes
 * into openTypeSubject, and the view model maps it to a default tab. The ready, refresh and
 * error-dismiss signals are forwarded to the view model. Each statusCode emission selects the
 * pager page. The file-level emit and latest helpers wrap Subject.onNext and
 * BehaviorSubject.value.
 */
package com.evneren.master4d.module.wallet.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.ActivityHistoryBinding
import model.HistoryOrderType
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createValueStream
import app.events.HistoryMasterDataViewModel

class HistoryActivity : BaseActivity() {

    lateinit var binding: ActivityHistoryBinding
    private val viewModel: HistoryMasterDataViewModel by viewModel()

    private val pageChangeCallback = createValueStream<ViewPager2.OnPageChangeCallback>()
    /**
     * latest() is called on the same factory's result, so these streams are BehaviorSubjects; the
     * open type emitted early in onCreate is therefore replayed when the view model starts
     * observing it.
     */
    private val openTypeSubject = createValueStream<HistoryOrderType>()

    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An unknown name makes valueOf throw IllegalArgumentException, which is only printed, so
        // no open type is emitted from the string form.
        intent?.getStringExtra("OPEN_TYPE")?.let {
            try {
                openTypeSubject.emit(HistoryOrderType.valueOf(it))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        // The wallet screens put the open type as the enum itself.
        (intent?.getSerializableExtra("OPEN_TYPE") as? HistoryOrderType)?.let { openTypeSubject.emit(it) }

        binding = ActivityHistoryBinding.inflate(layoutInflater)
        initViews(binding)

        bindViewModel(viewModel)

        // Screen inputs forwarded to the view model
        viewModel.screenContextSubject.emit(screenContext())
        viewModel.observe(openTypeSubject) { viewModel.openTypeToDefaultTab(it) }
        viewModel.observe(readySubject) { viewModel.viewCreated() }
        viewModel.observe(refreshSubject) { viewModel.refresh() }
        viewModel.observe(errorDismissSubject) { viewModel.onErrorDialogDismiss() }

        // This local copy is the binding the statusCode lambda below captures.
        val binding = this.binding
        subscribeTo(viewModel.masterDataList, ::setupViewPager)
        // Each statusCode value is used directly as the index of the page to show.
        subscribeTo(viewModel.statusCode) { binding.viewPager2.currentItem = it }
        // Emitted only after the subscriptions above are in place, so viewCreated and the master
        // data delivery are not missed.
        readySubject.emit(Unit)
        subscribeTo(eventLogger.events) {
            dismissProgress()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the stored page callback only if one was ever emitted; while the stream is
        // empty, latest() gives null and nothing happens.
        pageChangeCallback.latest()?.let {
            binding.viewPager2.unregisterOnPageChangeCallback(it)
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.history)
    }

    /** The dispose bag of this screen, for the view model's subscriptions. */
    private fun screenContext() = disposeBag

    /** The retry after an error dialog is closed. */
    private val errorDismissSubject get() = retrySubject

    /** One tab and one HistoryFragment per history type (ActionDispatcher case 13). */
    private fun setupViewPager(list: ArrayList<com.evneren.master4d.server.response.HistoryMasterDataCover>) =
        app.dispatch.ActionDispatcher(this, 13).accept(list)

    /**
     * Runs on each eventLogger event and passes null to showLayout.
     */
    private fun dismissProgress() = showLayout(null)

    companion object {
        const  val initialValue: Int =  0
    }
}

private fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.emit(value: T) = onNext(value)

/**
 * The BehaviorSubject's current value, or null if nothing has been emitted yet.
 */
private fun <T : Any> io.reactivex.rxjava3.subjects.BehaviorSubject<T>.latest(): T? = value
