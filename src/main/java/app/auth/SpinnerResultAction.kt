/*
 * Used as an (Intent) -> Unit callback, it stores a SpinnerOutputModel under the "OBJECT" extra of
 * the intent it receives.
 */
package app.auth

import android.content.Intent
import com.evneren.master4d.base.SpinnerOutputModel

/**
 * Wraps the picker result into a SpinnerOutputModel intent extra.
 */
class SpinnerResultAction(
    val viewModel: SpinnerProviderPickerViewModel,
    val position: Int?,
) : (Intent) -> Unit {
    /**
     * The spinner type is read when the intent is filled, so it is null if no provider is selected
     * then.
     */
    override fun invoke(intent: Intent) {
        intent.putExtra(
            "OBJECT",
            SpinnerOutputModel(
                viewModel.selectedProvider.value?.spinnerType,
                position!!,
            ),
        )
    }
}
