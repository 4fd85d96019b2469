/*
 * Shows one order's receipt screen and wires it to OrderDetailViewModel through Rx subjects.
 * onCreate reads the order from the "OBJECT" intent extra into whichever of three relays matches
 * its type. It then feeds those relays, menu and view clicks, printer events and permission
 * results to the view model as inputs. It also binds the view model's output streams to views,
 * toasts, sharing, menu visibility and navigation. Menu visibility lives in subjects that
 * onCreateOptionsMenu reads whenever the menu is invalidated, and the Bluetooth printer is
 * disconnected on an IO thread in onDestroy.
 */
package com.evneren.master4d.module.wallet.ui.activity

import app.adapter2.PoolImageAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.ActivityOrderDetailBinding
import com.evneren.master4d.server.response.BetCover
import com.evneren.master4d.server.response.BetTwoData
import com.evneren.master4d.server.response.HistoryData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.addTo
import util.behaviorSubject
import util.defaultBehaviorSubject
import util.publishSubject
import util.throttleClick
import app.events.OrderDetailViewModel

class OrderDetailActivity : BaseActivity() {

    lateinit var binding: ActivityOrderDetailBinding
    override fun shouldShowBackButton(): Boolean {
        return true
    }
    private val viewModel by viewModel<OrderDetailViewModel>()

    private val historyDataRelay = behaviorSubject<HistoryData>()
    private val betCoverRelay = behaviorSubject<BetCover>()
    /**
     * The adapter is created once with the activity and read back in onCreate to attach it to the
     * pool list.
     */
    private val poolRecyclerViewRelay = defaultBehaviorSubject(PoolImageAdapter())
    /**
     * Starts true so the cancel and share items are visible until the view model first decides
     * otherwise.
     */
    private val menuCancelShowRelay = defaultBehaviorSubject(true)
    private val menuShareShowRelay = defaultBehaviorSubject(true)

    /**
     * Holds the MenuItem found at the last menu inflation, replaced each time onCreateOptionsMenu
     * runs.
     */
    private val menuCancelRelay = behaviorSubject<MenuItem>()
    private val menuShareRelay = behaviorSubject<MenuItem>()

    /**
     * Publish subjects: a click is delivered only to subscribers present at that moment, and
     * nothing is replayed.
     */
    private val shareIconClick = publishSubject<Unit>()
    private val reorderIconClick = publishSubject<Unit>()
    private val cancelIconClick = publishSubject<Unit>()
    private val printIconClick = publishSubject<Unit>()

    private val betTwoRelay = behaviorSubject<BetTwoData>()

    // The names this screen and its dispatcher cases use for the base activity's own members.
    private val permissionGrantedSubject = publishSubject<Unit>()
    val menuVisible get() = menuCancelShowRelay
    val shareVisibleRelay get() = menuShareShowRelay
    /**
     * A getter, so each access reads the view model's bluetoothPrinter again rather than caching
     * it.
     */
    private val printerManager get() = viewModel.bluetoothPrinter
    private fun setContentBinding(binding: ActivityOrderDetailBinding) = initViews(binding)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three reads use the same "OBJECT" key, and getObjectExtra yields null when the
        // stored parcelable is not of the requested type. A relay is fed only when the extra
        // matches its type, so only the matching on… view model handler receives the order.
        intent?.let { intent ->
            intent.getObjectExtra<HistoryData>("OBJECT")?.let {
                historyDataRelay.onNext(it)
            }
            intent.getObjectExtra<BetCover>("OBJECT")?.let {
                betCoverRelay.onNext(it)
            }

            intent.getObjectExtra<BetTwoData>("OBJECT")?.let {
                betTwoRelay.onNext(it)
            }
        }

        binding = ActivityOrderDetailBinding.inflate(layoutInflater).apply {
            // Takes the adapter from the relay, so the RecyclerView and any later reader of
            // poolRecyclerViewRelay share one instance.
            poolRecyclerView.adapter = poolRecyclerViewRelay.value
        }
        setContentBinding(binding)
        bindViewModel(viewModel)

        // Input
        val disposeBag = activityDisposeBag()
        // The view model and the printer share the activity's dispose bag. Their subscriptions are
        // therefore managed together with the activity's, and onDestroy's disconnect is added to
        // the same bag.
        viewModel.disposeBagSubject.onNext(disposeBag)
        val bluetoothPrinter = viewModel.bluetoothPrinter
        bluetoothPrinter.disposeBag = disposeBag
        viewModel.subscribeInput(historyDataRelay) { viewModel.onHistoryData(it) }
        viewModel.subscribeInput(readySubject) { viewModel.onReady() }
        viewModel.subscribeInput(bluetoothPrinter.connectionEvent) { viewModel.onPrinterConnection(it) }
        viewModel.subscribeInput(bluetoothPrinter.errorEvent) { viewModel.onPrinterError(it) }
        viewModel.subscribeInput(betCoverRelay) { viewModel.onBetCover(it) }
        viewModel.subscribeInput(betTwoRelay) { viewModel.onBetTwoData(it) }
        viewModel.subscribeInput(shareIconClick) { viewModel.onShareClick() }
        viewModel.subscribeInput(reorderIconClick) { viewModel.onReorderClick() }
        viewModel.subscribeInput(cancelIconClick) { viewModel.onCancelClick() }
        viewModel.subscribeInput(binding.betScriptCardView.throttleClick(500L)) {
            viewModel.onBetScriptClick()
        }
        viewModel.subscribeInput(binding.betTwoScriptCardView.throttleClick(500L)) {
            viewModel.onBetTwoScriptClick()
        }
        viewModel.subscribeInput(printIconClick) { viewModel.onPrintClick() }
        viewModel.subscribeInput(binding.printerImageView.throttleClick(500L)) {
            viewModel.onPrinterImageClick()
        }
        viewModel.subscribeInput(permissionGrantedSubject) { viewModel.onPermissionGranted() }
        viewModel.subscribeInput(viewModel.eventManager.event) { viewModel.onEvent(it) }

        // Output
        binding.apply {
            subscribeOutput(viewModel.statusText) {
                statusTextView.text = it
            }
            subscribeOutput(viewModel.printerVisible) {
                printerImageView.isVisible = it
            }
            // Storing the flag before invalidateOptionsMenu matters, because the menu rebuild
            // reads menuCancelShowRelay.value. Reversing the order would show the previous state.
            subscribeOutput(viewModel.showCancelMenu) {
                menuCancelShowRelay.onNext(it)
                invalidateOptionsMenu()
            }
            subscribeOutput(viewModel.showShareMenu) {
                menuShareShowRelay.onNext(it)
                invalidateOptionsMenu()
            }
            subscribeOutput(viewModel.betScriptText) {
                betScriptTextView.text = it
            }
            subscribeOutput(viewModel.betTwoScriptText) {
                betTwoScriptTextView.text = it
            }
            subscribeOutput(viewModel.printResult) { }
        }

        // Navigation
        subscribeOutput(viewModel.errorMessage) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        subscribeOutput(viewModel.printSuccess) { }
        subscribeOutput(viewModel.finishEvent) {
            finish()
        }
        subscribeOutput(viewModel.refreshEvent) {
            recreate()
        }
        subscribeOutput(viewModel.shareReceipt) {
            // Shares the receipt as plain text through the system chooser. The null title leaves
            // the chooser's heading to the platform.
            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, it)
            startActivity(Intent.createChooser(shareIntent, null))
        }
        subscribeOutput(viewModel.requestBluetoothPermission) {
            // Request code 1 must match the check in onRequestPermissionsResult, or a grant would
            // never reach permissionGrantedSubject.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 1)
        }
        subscribeOutput(viewModel.reorderEvent) {
            // Returning RESULT_OK lets the activity that started this screen act on the reorder.
            setResult(RESULT_OK)
            finish()
        }
        // Reorder of an order typed as text (Bet 2 / Bet 3) reopens Bet 2 with it (EventConsumer case 17)
        subscribeOutput(viewModel.customRoundDataEvent, app.callback.EventConsumer(this, 17))
        // A cancel tap also rebuilds the menu, on top of the view model's own cancel handling.
        subscribeOutput(cancelIconClick) {
            invalidateOptionsMenu()
        }
        subscribeOutput(viewModel.scriptMessage) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // Only non-null copy values reach the clipboard, so the !! after the filter cannot throw.
        subscribeOutput(viewModel.copyEvent.filter { it != null }.map { it!! }) { copyToClipboard("receipt", it) }

        // Emitted after every input and output subscription exists, so anything onReady triggers
        // is already observed.
        readySubject.onNext(Unit)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_detail, menu)

        menuCancelRelay.onNext(menu.findItem(R.id.actionCancel))
        // Comparing with true treats a missing flag as hidden.
        menuCancelRelay.value?.isVisible = menuCancelShowRelay.value == true

        menuShareRelay.onNext(menu.findItem(R.id.actionShare))
        menuShareRelay.value?.isVisible = menuShareShowRelay.value == true

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        val printer = printerManager
        // Disconnecting runs on an IO thread so onDestroy does not block the main thread. The
        // empty error handler swallows any disconnect failure.
        Single.fromCallable { printer.disconnect() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ }, { })
            .addTo(printer.disposeBag)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Each item only pushes into its click subject; the view model and the subscriptions
            // in onCreate decide what happens. Unmatched ids fall through to the base handler.
            R.id.actionReorder -> reorderIconClick.onNext(Unit)
            R.id.actionCancel -> cancelIconClick.onNext(Unit)
            R.id.actionShare -> shareIconClick.onNext(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.receipt)
    }

    /** Back leaves the receipt for the main screen (DispatchListener case 13). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = app.callback.DispatchListener(this, 13).accept(Unit)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array means the request was interrupted, so nothing is done.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGrantedSubject.onNext(Unit)
                return
            }
            if (grantResults.first() == PackageManager.PERMISSION_DENIED) {
                // A rationale is shown for a denial the user may still reverse. Otherwise the
                // system will not ask again, for example after "don't ask again", so the app
                // points to the settings screen instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    // BLUETOOTH_CONNECT exists from API 31. Below that, a denial with a rationale
                    // shows no dialog at all.
                    if (Build.VERSION.SDK_INT >= 31) {
                        val title = getString(
                            R.string.needs_access_to_your_value,
                            getString(R.string.nearby_device)
                        )
                        val message =
                            getString(R.string.the_permission_was_disabled_and_some_feature_might_not_be_able_to_use)
                        showPermissionDialog(title, message, arrayOf(Manifest.permission.BLUETOOTH_CONNECT))
                        return
                    }
                } else {
                    val message = getString(
                        R.string.needs_access_to_your_value,
                        getString(R.string.nearby_device)
                    )
                    showPermissionSettingsDialog(message)
                }
            }
        }
    }

    /** The print button's click stream; the print confirmation (EventForwarder) emits here too. */
    val printClickRelay get() = printIconClick
}

// Reads an extra of the requested type, falling back to null when the stored value has another type.
private inline fun <reified T : Any> Intent.getObjectExtra(key: String): T? {
    // Chooses the typed Intent getter by T. Missing primitives come back as their defaults rather
    // than null: getObjectExtra<Int> on an absent key returns 0, and the Boolean read returns
    // false.
    val value: Any? = when (T::class) {
        String::class -> getStringExtra(key)
        Int::class -> getIntExtra(key, 0)
        Double::class -> getDoubleExtra(key, 0.0)
        Boolean::class -> getBooleanExtra(key, false)
        else -> if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
            if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and later the class-checked getter itself returns null for a
                // parcelable of another type. Older versions read it untyped and rely on the safe
                // cast.
                getParcelableExtra(key, T::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(key) as? T
            }
        } else {
            null
        }
    }
    // The final safe cast turns any type mismatch into null instead of a ClassCastException.
    return value as? T
}
