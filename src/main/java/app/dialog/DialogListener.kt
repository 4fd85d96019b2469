package app.dialog

import android.content.Intent
import app.helpers.SessionManager
import app.util.DialogCallback
import com.evneren.master4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import org.koin.java.KoinJavaComponent

/**
 * The buttons of a confirm dialog, chosen by [kind]. Kind 3 is CurrencyActivity's "switching
 * currency will proceed to logout": confirming clears the session and starts over at the main
 * screen, logged out; cancelling leaves everything as it is.
 */
class DialogListener(private val target: Any, private val kind: Int) : DialogCallback {

    override fun onPositiveClick() {
        when (kind) {
            else -> {
                val activity = target as CurrencyActivity
                KoinJavaComponent.get<SessionManager>(SessionManager::class.java).clearPreferences()
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    override fun onNegativeClick() {
    }
}
