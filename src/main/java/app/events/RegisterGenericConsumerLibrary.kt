// Library code (Firebase Remote Config component registrar factory) that was merged into RegisterGenericConsumer; nothing in the app reaches it; stays out of the build.
package app.events

import com.google.firebase.remoteconfig.RemoteConfigRegistrar

internal class RegisterGenericConsumerLibrary(private val receiver: Any) :
    jb.d_2 {

    override fun c(result: jb.v_2): Any {
        return RemoteConfigRegistrar.a(receiver as jb.u_2, result)
    }
}
