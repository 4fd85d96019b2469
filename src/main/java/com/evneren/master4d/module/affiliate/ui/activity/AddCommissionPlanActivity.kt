/*
 * Builds the add-commission-plan form and connects it to AddCommPlanViewModel. onCreate first
 * reads an optional GetCommPlanCover from the launching intent into coverInput. It then builds the
 * view binding by hand and hands the activity to the view model in three passes. bind sends user
 * input and the lifecycle, ready, retry and error signals into the view model, output copies
 * view-model values onto the views and the plan adapter, and output2 closes the screen. Because
 * bind and output both read the binding field, the field must be set before they run. readySubject
 * is emitted last, once every subscription exists.
 */
package com.evneren.master4d.module.affiliate.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.server.response.GetCommPlanCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import app.affiliate.PlanAdapter
import app.referral2.AddCommPlanViewModel
import androidx.viewbinding.ViewBindings as ViewFinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseActivity
import app.util.emptySubject
import app.util.subjectWithDefault
import app.util.throttleClick
import app.util.valueChanges
import app.databinding.SliderFormBinding
import kotlin.reflect.KClass

class AddCommissionPlanActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private lateinit var binding: SliderFormBinding
    private val viewModel by viewModel<AddCommPlanViewModel>()
    /**
     * Receives the cover taken from the "OBJECT" extra; nothing is pushed when the extra is absent
     * or cannot be cast to GetCommPlanCover.
     */
    private val coverInput = emptySubject<GetCommPlanCover>()
    /**
     * Holds one PlanAdapter instance. The same instance is attached to the RecyclerView, supplies
     * the item selections passed to toggleRadioButton, and receives the commission matrix updates.
     */
    val planAdapter = subjectWithDefault(PlanAdapter())

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.apply {
            // Reads the "OBJECT" extra the way its expected type is stored
            val coverClass: KClass<*> = GetCommPlanCover::class
            // coverClass is fixed to GetCommPlanCover, so a primitive branch could match only if
            // that class were one of those types. Otherwise the Parcelable branch is taken when
            // GetCommPlanCover implements Parcelable, and else yields null.
            val extra: Any? = when {
                coverClass == String::class -> getStringExtra("OBJECT")
                coverClass == Int::class -> getIntExtra("OBJECT", 0)
                coverClass == Double::class -> getDoubleExtra("OBJECT", 0.0)
                coverClass == Boolean::class -> getBooleanExtra("OBJECT", false)
                Parcelable::class.java.isAssignableFrom(GetCommPlanCover::class.java) -> {
                    // API 33 adds the typed getParcelableExtra overload. Older versions use the
                    // untyped getter, and the safe cast turns a wrong type into null instead of
                    // throwing.
                    if (Build.VERSION.SDK_INT >= 33) {
                        getParcelableExtra("OBJECT", GetCommPlanCover::class.java)
                    } else {
                        getParcelableExtra<Parcelable>("OBJECT") as? GetCommPlanCover
                    }
                }
                else -> null
            }
            (extra as? GetCommPlanCover)?.let { coverInput.onNext(it) }
        }

        // The binding goes into a local first and is copied to the field at the next step but one;
        // that copy must come before viewModel.run, because bind and output read the field.
        val binding = inflateBinding().apply {
            // The adapter is attached before any subscriptions, so matrix updates emitted by the
            // view model reach an adapter that is already on screen.
            recyclerView.adapter = planAdapter.value
        }
        initViews(binding)
        this.binding = binding
        bindViewModel(viewModel)
        viewModel.run {
            bind()
            output()
            output2()
        }

        // Fired after bind has subscribed to readySubject, so that subscription exists when the
        // signal arrives and can call start().
        readySubject.onNext(Unit)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.add_plan)
    }

    // Looks up every required view and fails with the id of the first one missing
    private fun inflateBinding(): SliderFormBinding {
        // The layout is inflated with no parent, so no parent applies layout params to the root
        // here.
        val view = layoutInflater.inflate(R.layout.activity_add_commission_plan, null, false)
        // missingId always holds the id currently being looked up. Each nested branch advances it
        // before its own lookup, so when a lookup returns null the throw at the end names that id.
        // For example, if backButton is absent, control falls through with missingId equal to
        // R.id.backButton.
        var missingId = R.id.activeMemberMinimumDepositTextView
        val activeMemberMinimumDepositTextView: MaterialTextView? =
            ViewFinder.findChildViewById(view, R.id.activeMemberMinimumDepositTextView)
        if (activeMemberMinimumDepositTextView != null) {
            missingId = R.id.activeMemberValidTurnoverTextView
            val activeMemberValidTurnoverTextView: MaterialTextView? =
                ViewFinder.findChildViewById(view, R.id.activeMemberValidTurnoverTextView)
            if (activeMemberValidTurnoverTextView != null) {
                missingId = R.id.backButton
                val backButton: MaterialButton? = ViewFinder.findChildViewById(view, R.id.backButton)
                if (backButton != null) {
                    missingId = R.id.commissionRatioSlider
                    val commissionRatioSlider: Slider? = ViewFinder.findChildViewById(view, R.id.commissionRatioSlider)
                    if (commissionRatioSlider != null) {
                        // This layout has to exist for the lookup to pass, but it is not passed
                        // into SliderFormBinding.
                        missingId = R.id.commissionSliderLayout
                        val commissionSliderLayout: LinearLayout? =
                            ViewFinder.findChildViewById(view, R.id.commissionSliderLayout)
                        if (commissionSliderLayout != null) {
                            missingId = R.id.friendCommissionTextView
                            val friendCommissionTextView: MaterialTextView? =
                                ViewFinder.findChildViewById(view, R.id.friendCommissionTextView)
                            if (friendCommissionTextView != null) {
                                missingId = R.id.mineCommissionTextView
                                val mineCommissionTextView: MaterialTextView? =
                                    ViewFinder.findChildViewById(view, R.id.mineCommissionTextView)
                                if (mineCommissionTextView != null) {
                                    missingId = R.id.planNameEditText
                                    val planNameEditText: CustomSpinnerEditText? =
                                        ViewFinder.findChildViewById(view, R.id.planNameEditText)
                                    if (planNameEditText != null) {
                                        missingId = R.id.recyclerView
                                        val recyclerView: RecyclerView? =
                                            ViewFinder.findChildViewById(view, R.id.recyclerView)
                                        if (recyclerView != null) {
                                            missingId = R.id.saveButton
                                            val saveButton: MaterialButton? =
                                                ViewFinder.findChildViewById(view, R.id.saveButton)
                                            if (saveButton != null) {
                                                missingId = R.id.totalCommissionActiveMembersTextView
                                                val totalCommissionActiveMembersTextView: MaterialTextView? =
                                                    ViewFinder.findChildViewById(view, R.id.totalCommissionActiveMembersTextView)
                                                if (totalCommissionActiveMembersTextView != null) {
                                                    // The root view is cast to LinearLayout, so a layout
                                                    // with a different root type throws
                                                    // ClassCastException. The arguments are passed by
                                                    // position and must follow the SliderFormBinding
                                                    // constructor order.
                                                    return SliderFormBinding(
                                                        view as LinearLayout,
                                                        activeMemberMinimumDepositTextView,
                                                        activeMemberValidTurnoverTextView,
                                                        backButton,
                                                        commissionRatioSlider,
                                                        friendCommissionTextView,
                                                        mineCommissionTextView,
                                                        planNameEditText,
                                                        recyclerView,
                                                        saveButton,
                                                        totalCommissionActiveMembersTextView
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Carries signals from the views into the view model. The lifecycle observer is pushed first.
     * Both readySubject and retrySubject call start(), so a retry goes through the same start path
     * as the first load. Save and back clicks are throttled to 500 ms.
     */
    private fun AddCommPlanViewModel.bind() {
        with(binding) {
            activityLifecycle.onNext(lifecycleObserver())
            readySubject.subscribeLight { start() }
            retrySubject.subscribeLight { start() }
            errorSubject.subscribeLight { handleError(it) }
            planNameEditText.textChanges().subscribeLight(::onPlanNameChanged)
            // The !! relies on planAdapter having been created with a default PlanAdapter; a null
            // value here throws.
            planAdapter.value!!.itemSelectSubject.subscribeLight(::toggleRadioButton)
            commissionRatioSlider.valueChanges().subscribeLight(::onSliderUpdate)
            saveButton.throttleClick(500L).subscribeLight { validate() }
            backButton.throttleClick(500L).subscribeLight { onBackClicked() }
        }
    }

    /**
     * Carries view-model values to the views. Each subscription writes one view, and the matrix
     * subscription writes the adapter.
     */
    private fun AddCommPlanViewModel.output() {
        with(binding) {
            planNameError.subscribeTo { planNameEditText.updateEtError(it) }
            mineCommissionPercent.subscribeTo { mineCommissionTextView.text = it }
            friendCommissionPercent.subscribeTo { friendCommissionTextView.text = it }
            ownTurnoverMax.subscribeTo { activeMemberValidTurnoverTextView.updateTvText(it) }
            ownDivisor.subscribeTo { activeMemberMinimumDepositTextView.updateTvText(it) }
            totalCommission.subscribeTo { totalCommissionActiveMembersTextView.updateTvText(it) }
            // Each comparison result is passed to showResult together with the message resource
            // for its own range, mine or friend.
            compareMine.subscribeTo { showResult(it, R.string.validation_invalid_mine_comm_range) }
            compareFriend.subscribeTo { showResult(it, R.string.validation_invalid_friend_comm_range) }
            // slotLevel is converted to Float because Slider.value is a Float. A Material Slider
            // rejects values outside its range or off its step size.
            slotLevel.subscribeTo { commissionRatioSlider.value = it.toFloat() }
            commissionPercentMatrix.subscribeTo { planAdapter.value?.updateData(it) }
        }
    }

    private fun AddCommPlanViewModel.output2() {
        // Closes the activity whenever the view model emits on finishTrigger.
        finishTrigger.subscribeTo { finish() }
    }
}
