/*
 * Builds the add-member form and connects it to AffiliateGroupViewModel. Text changes from the
 * name, mobile and password fields go in, along with clicks on the group field and the save
 * button. Error messages, the selected group text and the save-enabled state come back to the
 * views. output2 opens SpinnerPickerActivity to choose a group, or MainActivity with the emitted
 * result. A group chosen in the picker returns through eventBus.events to
 * onAffiliateGroupSelected, and its text then arrives through updateSelectedGroup.
 */
package com.evneren.master4d.module.affiliate.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import app.referral2.AffiliateGroupViewModel
import androidx.viewbinding.ViewBindings as ViewFinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseActivity
import app.util.throttleClick
import app.databinding.SpinnerFormBinding
import com.evneren.master4d.common.activity.SpinnerPickerActivity as AffiliateGroupActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity as MemberActivity

class AddNewMemberActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private lateinit var binding: SpinnerFormBinding
    private val viewModel by viewModel<AffiliateGroupViewModel>()

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding field is assigned inside apply before initViews runs; bind and output read
        // that field afterwards through with(binding).
        inflateBinding().apply {
            binding = this
            initViews(binding)
        }
        bindViewModel(viewModel)
        viewModel.run {
            bind()
            output()
            output2()
        }

        // Emitted after all subscriptions are in place, so the readySubject subscription in bind
        // can call start().
        readySubject.onNext(Unit)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.add_new_member)
    }

    // Looks up every required view and fails with the id of the first one missing
    private fun inflateBinding(): SpinnerFormBinding {
        val view = layoutInflater.inflate(R.layout.activity_add_new_member, null, false)
        // Uses the same pattern as the other form: missingId advances before each lookup, so if
        // nameEditText is absent the thrown message names R.id.nameEditText.
        var missingId = R.id.affiliateGroupEditText
        val affiliateGroupEditText: CustomSpinnerEditText? =
            ViewFinder.findChildViewById(view, R.id.affiliateGroupEditText)
        if (affiliateGroupEditText != null) {
            missingId = R.id.mobileEditText
            val mobileEditText: CustomSpinnerEditText? = ViewFinder.findChildViewById(view, R.id.mobileEditText)
            if (mobileEditText != null) {
                missingId = R.id.nameEditText
                val nameEditText: CustomSpinnerEditText? = ViewFinder.findChildViewById(view, R.id.nameEditText)
                if (nameEditText != null) {
                    missingId = R.id.passwordEditText
                    val passwordEditText: CustomSpinnerEditText? =
                        ViewFinder.findChildViewById(view, R.id.passwordEditText)
                    if (passwordEditText != null) {
                        missingId = R.id.saveButton
                        val saveButton: MaterialButton? = ViewFinder.findChildViewById(view, R.id.saveButton)
                        if (saveButton != null) {
                            // The root is cast to LinearLayout, and the views are passed by
                            // position in the SpinnerFormBinding constructor order.
                            return SpinnerFormBinding(
                                view as LinearLayout,
                                affiliateGroupEditText,
                                mobileEditText,
                                nameEditText,
                                passwordEditText,
                                saveButton
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun AffiliateGroupViewModel.bind() {
        with(binding) {
            activityLifecycle.onNext(lifecycleObserver())
            readySubject.subscribeLight { start() }
            retrySubject.subscribeLight { start() }
            errorSubject.subscribeLight { handleError(it) }
            passwordEditText.textChanges().subscribeLight(::onPasswordChanged)
            nameEditText.textChanges().subscribeLight(::onNameChanged)
            mobileEditText.textChanges().subscribeLight(::onMobileChanged)
            // The group field uses its own throttleClick stream with no interval argument, while
            // the save button uses the 500 ms throttleClick call.
            affiliateGroupEditText.throttleClick.subscribeLight { onAffiliateGroupClicked() }
            saveButton.throttleClick(500L).subscribeLight { onSaveClicked() }
            // Groups chosen in the picker arrive on this event stream and are passed to
            // onAffiliateGroupSelected.
            eventBus.events.subscribeLight { onAffiliateGroupSelected(it) }
        }
    }

    private fun AffiliateGroupViewModel.output() {
        with(binding) {
            updateSelectedGroup.subscribeTo { affiliateGroupEditText.setEditTextText(it) }
            isSaveEnabled.subscribeTo { saveButton.isEnabled = it }
            nameErrorMsg.subscribeTo { nameEditText.updateEtError(it) }
            // Errors from userNameErrorMsg are shown under the mobile field.
            userNameErrorMsg.subscribeTo { mobileEditText.updateEtError(it) }
            passwordErrorMsg.subscribeTo { passwordEditText.updateEtError(it) }
            groupNameErrorMsg.subscribeTo { affiliateGroupEditText.updateEtError(it) }
        }
    }

    private fun AffiliateGroupViewModel.output2() {
        // The value emitted by openAffiliateGroupTrigger is passed to the picker's start together
        // with this activity.
        openAffiliateGroupTrigger.subscribeTo { AffiliateGroupActivity.start(this@AddNewMemberActivity, it) }
        // MainActivity.start gets the emitted value between two fixed true arguments.
        navigateToMemberInfo.subscribeTo { MemberActivity.start(this@AddNewMemberActivity, true, it, true) }
    }
}
