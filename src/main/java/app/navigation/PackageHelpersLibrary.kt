// Library code (Firebase datatransport/messaging encoder transform and Koin single-definition registration) that was merged into PackageHelpers; nothing in the app reaches it; stays out of the build.
package app.navigation

import java.io.ByteArrayOutputStream
import java.io.IOException
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

internal class PackageHelpersLibrary :
import com.google.firebase.messaging.u_2

    c9.e_2<Any, Any>,

    override fun apply(delegate: Any): Any {
        // Any other argument type throws ClassCastException.
        delegate as qc.b_2
        val encoder = u_2.a
        val output = ByteArrayOutputStream()
        try {
            encoder.a(delegate, output)
        } catch (e: IOException) {
        }
        // After an IOException, whatever bytes were written so far are returned, possibly none.
        return output.toByteArray()
    }

        @JvmStatic
        fun registerSingle(definition: BeanDefinition<*>, module: Module): SingleInstanceFactory<*> {
            val factory = SingleInstanceFactory(definition)
            // Indexes the factory under the definition's primary type in this module.
            module.indexPrimaryType(factory)
            return factory
        }

}
