/*
 * Shows a confirmation screen for a bet. It takes a CustomPlaceBetParam from the launching Intent,
 * fills a ten-column pool grid and a vertical list of bet numbers, and passes user actions to
 * BetOneViewModel2. Data moves one way: the activity pushes the parameter, lifecycle readiness and
 * clicks into relays exposed through the view model's Input, and the view model's Output and Event
 * streams drive the views, toasts and closing of the screen. The binding field must be set before
 * setupViewModel, bindOutput and bindEvent run, and readySubject fires only after all three. The
 * number adapter's state is kept across recreation through the saved-instance Bundle.
 */
package com.evneren.master4d.module.bet.ui.activity

import app.adapter2.BetNumberAdapter
import app.adapter2.PoolImageAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseActivity
import app.callback.DispatchCallback
import com.evneren.master4d.R
import com.evneren.master4d.server.body.CustomPlaceBetParam
import app.databinding.ItemButtonRowBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui2.SwitchCallback
import app.util.LiveDataFactory
import app.bet.BetOneViewModel2
import app.bet.BetOneConfirmationViewModel
import kotlin.reflect.KClass

class BetOneConfirmationActivity : BaseActivity() {

    private lateinit var binding: ItemButtonRowBinding

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<BetOneViewModel2>() }

    private val placeBetParamRelay = LiveDataFactory.createBehaviorSubject<CustomPlaceBetParam>()
    val poolAdapterRelay = LiveDataFactory.createDefaultBehaviorSubject(PoolImageAdapter())
    private val numberListAdapterRelay = LiveDataFactory.createBehaviorSubject<BetNumberAdapter>()
    private val selectedDateRelay = LiveDataFactory.createPublishSubject<Int>()
    private val selectedPoolRelay = LiveDataFactory.createPublishSubject<Int>()
    private val selectedRoundRelay = LiveDataFactory.createPublishSubject<Int>()
    private val confirmRelay = LiveDataFactory.createPublishSubject<Int>()

    override fun shouldShowBackButton(): Boolean = true

    @get:JvmName("screenTitle") val toolbarTitle: String
        get() = getString(R.string.bet_now)
    override fun getToolbarTitle() = toolbarTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the bet parameters passed under the "OBJECT" extra
        val intent: Intent? = intent
        if (intent != null) {
            val kClass: KClass<*> = CustomPlaceBetParam::class
            val extra: Any? = if (kClass == String::class) {
                intent.getStringExtra("OBJECT")
            } else if (kClass == Int::class) {
                intent.getIntExtra("OBJECT", 0)
            } else if (kClass == Double::class) {
                intent.getDoubleExtra("OBJECT", 0.0)
            } else if (kClass == Boolean::class) {
                intent.getBooleanExtra("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(CustomPlaceBetParam::class.java)) {
                // API 33 and up use the typed getParcelableExtra. Older versions use the
                // deprecated untyped call with a safe cast, so an extra of another Parcelable type
                // gives null rather than an exception.
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("OBJECT", CustomPlaceBetParam::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("OBJECT") as? CustomPlaceBetParam
                }
            } else {
                null
            }
            // When the extra is absent or of another type, nothing is emitted, and
            // placeBetParamRelay stays empty for the view model's getPlaceBetParam input.
            val param = extra as? CustomPlaceBetParam
            if (param != null) {
                placeBetParamRelay.onNext(param)
            }
        }

        val binding = ItemButtonRowBinding.inflate(layoutInflater)

        // Ten pool images per row.
        binding.poolRecyclerView.layoutManager = GridLayoutManager(getActivityContext(), 10)
        // With motion-event splitting off, a second finger cannot touch another child at the same
        // time, so two items cannot be tapped at once.
        binding.poolRecyclerView.setMotionEventSplittingEnabled(false)
        // This is the same adapter instance that poolList fills in bindOutput and refreshPool
        // redraws in bindEvent.
        binding.poolRecyclerView.adapter = poolAdapterRelay.value

        // The callback looks up the adapter through the relay at click time, because the adapter
        // is built only after this object exists.
        val callback = object : BetNumberAdapter.Callback {
            override fun onClickDelete(position: Int) {
                numberListAdapterRelay.value?.removeAt(position)
            }
        }
        numberListAdapterRelay.onNext(BetNumberAdapter(callback))

        binding.numberListLayout.numberListRecyclerView.layoutManager =
            LinearLayoutManager(getActivityContext(), RecyclerView.VERTICAL, false)
        binding.numberListLayout.numberListRecyclerView.setMotionEventSplittingEnabled(false)
        binding.numberListLayout.numberListRecyclerView.adapter = numberListAdapterRelay.value

        // Assigned before the setup calls because confirmButtonClick and every output lambda read
        // this lateinit field. An earlier read would throw UninitializedPropertyAccessException.
        this.binding = binding
        setupBinding(binding)
        setupBaseViewModel(viewModel)

        setupViewModel()
        bindOutput()
        bindEvent()

        // Emitted last, so the view model's onCreate input fires only after inputs, outputs and
        // events are all wired.
        readySubject.onNext(Unit)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Android calls this after onCreate, so the number adapter is already in its relay; the
        // null-safe call skips the restore if it is not.
        numberListAdapterRelay.value?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the number list state into the Bundle that onRestoreInstanceState later reads
        // back.
        numberListAdapterRelay.value?.saveState(outState)
    }

    private fun setupViewModel() {
        // Each Input method returns a relay or stream owned by the activity; the view model reads
        // from them while the activity pushes values in.
        viewModel.setupInput(object : BetOneConfirmationViewModel.Input {
            override fun activityLifecycle() = getActivityLifecycle()
            override fun getPlaceBetParam() = placeBetParamRelay
            override fun onCreate() = readySubject
            override fun selectedRoundClick() = selectedRoundRelay
            override fun selectedDateClick() = selectedDateRelay
            override fun selectedPoolClick() = selectedPoolRelay
            override fun confirmButtonClick() = LiveDataFactory.throttleClick(binding.confirmButton, 500L)
            override fun confirmClick() = confirmRelay
        })
    }

    private fun bindOutput() {
        val output = viewModel.getOutput()
        subscribeTo(output.dateText) { binding.dateTextView.text = it }
        subscribeTo(output.poolList) { poolAdapterRelay.value?.setData(it) }
        // The number list and total amount are handled by callback objects built from the binding
        // and this activity, not by inline lambdas.
        subscribeTo(output.betNumberList, DispatchCallback(5, binding, this))
        subscribeTo(output.totalAmount, SwitchCallback(5, binding, this))
    }

    private fun bindEvent() {
        val event = viewModel.getEvent()
        subscribeTo(event.finishActivity) { finish() }
        subscribeTo(event.showMessage) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // placeBetSuccess has two subscribers. This one returns RESULT_OK to the caller and closes
        // the screen, and the one below passes the same event to a DispatchConsumer.
        subscribeTo(event.placeBetSuccess) {
            setResult(RESULT_OK)
            finish()
        }
        // Redraws every pool item from the data the adapter already holds, without new data.
        subscribeTo(event.refreshPool) { poolAdapterRelay.value?.notifyDataSetChanged() }
        // The placed bet's receipt opens in OrderDetailActivity
        subscribeTo(event.placeBetSuccess, app.ui3.DispatchConsumer(this, 4))
        subscribeTo(event.showAData, app.ui3.SwitchConsumer(this, 3))
    }
}
