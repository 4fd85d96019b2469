// Library code (Firebase DataTransport, a dagger Factory of the creation-context factory) that was merged into ProviderConsumer; nothing in the app reaches it; stays out of the build.
package app.memberreport

import android.content.Context

class ProviderConsumerLibrary(val target: Any?) : h9.b_2 {
    override fun get(): Any {
        // Field a must hold a Context, or this cast throws.
        val context = (target as h9.c_2).a as Context
        return g9.h_2(context, a4.e_2(), nc.a_2())
    }
}
