/*
 * One class serves unrelated callbacks. As an Rx consumer it casts the receiver and the data
 * according to the action. As a Graph JSON callback it turns a Facebook profile into a social
 * registration for a LoginFragment. The receiver's runtime type must match the action, and for
 * action 4 and the default branch the data's type must match too; otherwise a ClassCastException
 * is thrown.
 */
package app.events

import app.adapter2.NumberTypeAdapter
import app.databinding.ItemButtonRowBinding
import app.login.LoginFragment
import app.auth.LoginViewModel
import app.auth.SplashViewModel
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.facebook.GraphRequest
import org.json.JSONException
import org.json.JSONObject
import app.ui3.DisplayState
import app.util.DebugUtils

class RegisterGenericConsumer(
    private val receiver: Any,
    private val action: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any>,
    GraphRequest.GraphJSONObjectCallback {

    override fun accept(data: Any) {
        when (action) {
            0 -> {
                val vm = receiver as WithdrawViewModel
                vm.loadWithdrawData(true)
            }
            // Action 2 emits the result signal first and then switches the login screen to
            // loading.
            2 -> {
                val vm = receiver as LoginViewModel
                vm.resultSignal.onNext(Unit)
                vm.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
            }
            3 -> {
                val vm = receiver as SplashViewModel
                vm.fetchVersion()
            }
            4 -> {
                val activity = receiver as BetOneActivity
                // The data must be an Int id. A null adapter value skips the update.
                val id = data as Int
                val adapter = activity.numberTypeAdapter.value as NumberTypeAdapter?
                adapter?.setSelectedId(id)
            }
            else -> {
                // Any action other than 0, 2, 3 or 4, including 1, lands here, so the receiver
                // must be a binding and the data a String.
                val binding = receiver as ItemButtonRowBinding
                val text = data as String
                binding.messageText.setText(text)
            }
        }
    }

    /**
     * This works only when the receiver is a LoginFragment. A null profile, or an empty id or
     * name, fires socialLoginFailedSignal instead of registering.
     */
    fun a(profile: JSONObject?) {
        val signalManager = (receiver as LoginFragment).socialLoginFailedSignal
        try {
            if (profile == null || profile.getString("id").isNullOrEmpty() ||
                profile.getString("name").isNullOrEmpty()) {
                signalManager.onNext(Unit)
            } else {
                DebugUtils.logWithCaller("facebook id: ", message = profile.getString("id"))
                // The model gets the id, an empty second value, the name and the provider
                // "facebook".
                val socialModel = SocialRegisterModel(
                    profile.getString("id"), "",
                    profile.getString("name"),
                    "facebook",
                )
                (receiver as LoginFragment).socialRegisterSubject.onNext(socialModel)
            }
        } catch (e: JSONException) {
            (receiver as LoginFragment).showToast((receiver as LoginFragment).getString(R.string.unexpected_error))
            // getString throws on a missing key, so an absent id or name ends here after a toast,
            // on the same failure signal.
            signalManager.onNext(Unit)
        }
    }

    /** The Facebook profile request's answer (id and name) goes to [a]. */
    override fun onCompleted(obj: JSONObject?, response: com.facebook.GraphResponse?) = a(obj)
}

/** Action 4: the picked number type is the adapter's selected row. */
private fun NumberTypeAdapter.setSelectedId(id: Int) = updateSelectedId(id)
