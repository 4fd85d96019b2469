/*
 * A click handler that pushes its fixed code into the activity's providerIdSubject, whichever view
 * was clicked.
 */
package spinner

import android.view.View
import com.evneren.master4d.common.activity.SpinnerProviderPickerActivity

class ProviderPickerClick(activity: SpinnerProviderPickerActivity,code: Int) : (View) -> Unit{
    val activity = activity
    val code = code

    override fun invoke(view: View) {
        activity.providerIdSubject.onNext(code)
    }
}
