/*
 * Writes the picker's result into an Intent under "OBJECT", pairing the selected item's
 * dropDownType with the given position; a null position throws on invoke.
 */
package app.auth

import android.content.Intent
import com.evneren.master4d.base.SpinnerOutputModel

class SpinnerOutputLambda(
    val viewModel: SpinnerPickerViewModel,
    val position: Int?,
) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        intent.putExtra(
            "OBJECT",
            SpinnerOutputModel(viewModel.selectedItem.value?.dropDownType, position!!)
        )
    }
}
