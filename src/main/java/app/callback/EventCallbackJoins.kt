/*
 * Extension properties let callback code reach views by name from a binding's root, using
 * findViewById on every read instead of caching the view. fetchData gives HistoryViewModel a
 * second name for its history load.
 */
package app.callback

import android.view.View
import android.widget.EditText
import app.databinding.ProfileBinding
import app.databinding.ResetBinding
import app.events.HistoryViewModel
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomTextView

// The names EventCallback's branches use, joined to the views and members that hold them.

internal val ProfileBinding.bankTitle: View get() = root.findViewById(R.id.bankTitle)
internal val ProfileBinding.bankDivider: View get() = root.findViewById(R.id.bankDivider)
internal val ProfileBinding.noBankLayout: View get() = root.findViewById(R.id.noBankLayout)
/**
 * The property names differ from the ids they read: bankNameTextView reads bankCustomTextView, and
 * the two lines below follow the same pattern.
 */
internal val ProfileBinding.bankNameTextView: CustomTextView get() = root.findViewById(R.id.bankCustomTextView)
internal val ProfileBinding.bankHolderNameTextView: CustomTextView get() = root.findViewById(R.id.bankHolderNameCustomTextView)
internal val ProfileBinding.bankAccNoTextView: CustomTextView get() = root.findViewById(R.id.bankAccountCustomTextView)

/**
 * Returns the receiver itself, so formBinding.emailInput finds the same view as emailInput.
 */
internal val ResetBinding.formBinding: ResetBinding get() = this
internal val ResetBinding.emailInput: EditText get() = root.findViewById(R.id.emailInput)
internal val ResetBinding.phoneInput: EditText get() = root.findViewById(R.id.phoneInput)

/**
 * Forwards to fetchHistory and returns whatever it returns.
 */
internal fun HistoryViewModel.fetchData() = fetchHistory()
