/*
 * A suspend function object that, when launched, calls RegisterActivity.requestGoogleCredential
 * with the owner and profile. The scope goes unused.
 */
package app.authenticate

import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import kotlinx.coroutines.CoroutineScope

class RegisterBindOutputCoroutine(
    private val owner: RegisterActivity,
    private val profile: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null profile throws NullPointerException here.
        RegisterActivity.requestGoogleCredential(owner, profile!!)
    }
}
