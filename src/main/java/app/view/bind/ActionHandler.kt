/*
 * Routes one emitted value to a view of a screen, where kind picks both the binding type and the
 * screen type that owner and target are cast to. Kinds 0, 1, 4 and 5 turn a ValidateModel into a
 * validation label on a spinner or input. Kind 3 clears a date range, and every other kind sets a
 * toolbar title from a string resource. A kind paired with the wrong binding, screen or value type
 * fails with ClassCastException.
 */
package app.view.bind

import app.databinding.FormBinding
import app.databinding.FormSpinnerBinding
import app.databinding.GatewayFormBinding
import app.databinding.NestedContainerBinding
import app.databinding.PagerContentBinding
import app.databinding.SpinnerFormBinding
import app.memberreport.AffiliateGroupDialogFragment
import app.ui2.HistoryFragment
import app.ui2.TelcoGatewayFragment
import app.util.toValidateLabel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.util.ValidateModel

/**
 * Applies emitted values to bound views, chains two handlers and
 * attaches stored metadata to loaded events.
 */
class ActionHandler(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val target: Any?) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(t: Any) {
        val activeModule = target
        val binding = owner
        when(kind) {
            0 -> {
                (binding as SpinnerFormBinding).apply {
                    (activeModule as AddNewMemberActivity)
                    // The activity itself is the context for building the label, unlike the
                    // fragment cases below, which call requireContext and so need the fragment to
                    // be attached.
                    secondSpinner.setValidateLabel(activeModule.toValidateLabel(t as ValidateModel))
                }
            }
            1 -> {
                (binding as FormBinding).apply {
                    (activeModule as AffiliateGroupDialogFragment)
                    thirdInput.setValidateLabel(activeModule.requireContext().toValidateLabel(t as ValidateModel))
                }
            }
            3 -> {
                (binding as PagerContentBinding).apply {
                    (activeModule as HistoryFragment)
                    // Kind 3 expects Unit; it empties each date field and then pushes an empty
                    // string to the matching fragment stream.
                    t as Unit
                    firstPage.fromDateInput.setText("")
                    activeModule.selectedFromDate.onNext("")
                    firstPage.toDateInput.setText("")
                    activeModule.selectedToDate.onNext("")
                }
            }
            4 -> {
                (binding as GatewayFormBinding).apply {
                    (activeModule as TelcoGatewayFragment)
                    spinnerFour.setValidateLabel(activeModule.requireContext().toValidateLabel(t as ValidateModel))
                }
            }
            5 -> {
                (binding as FormSpinnerBinding).apply {
                    (activeModule as RegisterActivity)
                    spinnerFour.setValidateLabel(activeModule.getActivityContext().toValidateLabel(t as ValidateModel))
                }
            }
            else -> (binding as NestedContainerBinding).apply {
                (activeModule as SpinnerPickerActivity)
                // Any kind not listed above, including 2, lands here, and t must be a string
                // resource id.
                includedFooter.toolbar.title = activeModule.getString(t as Int)
            }
        }
    }
}

/** The date range's from and to values, which the reset clears. */
private val app.databinding.DateRangeBinding.fromDateInput get() = fromDateTextView
private val app.databinding.DateRangeBinding.toDateInput get() = toDateTextView

/** The included toolbar layout's root is the toolbar. */
private val app.databinding.DualToolbarBinding.toolbar get() = rootView
