package callback

import app.databinding.FilterFormBinding
import io.reactivex.rxjava3.functions.Consumer

// The edit-profile screen imports these from here; the cases it uses live in app.callback.
typealias CallbackDispatcher = app.callback.CallbackDispatcher

/** Holds the screen and its form binding for the view model's input streams. */
class EditProfileInput(val activity: Any, val binding: FilterFormBinding)

/** Kind 0: the member's currency, whose mobile code goes before the form's mobile number. */
class ContentViewConfigurator(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            else -> (value as com.evneren.master4d.server.response.Currency).let { (target as FilterFormBinding).toSpinnerEditText.setCurrency("+" + it.mobileCode, it.flag) }
        }
    }
}
