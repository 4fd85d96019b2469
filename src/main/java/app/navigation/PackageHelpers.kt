package app.navigation

import android.os.Parcel
import com.evneren.master4d.common.model.Num
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.u_2
import com.google.gson.internal.ObjectConstructor
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * One object serves as tab strategy, byte encoder and map constructor.
 */
class PackageHelpers :
    TabLayoutMediator.TabConfigurationStrategy,
    c9.e_2<Any, Any>,
    ObjectConstructor<Any> {

    override fun construct(): Any {
        // Each call returns a new, empty, thread-safe map.
        return ConcurrentHashMap<Any, Any>()
    }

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

    /**
     * Leaves each tab as created.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    companion object {
        @JvmStatic
        fun concat5(first: String, second: String, third: String, fourth: String, fifth: String): String =
            StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()

        @JvmStatic
        fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun registerSingle(definition: BeanDefinition<*>, module: Module): SingleInstanceFactory<*> {
            val factory = SingleInstanceFactory(definition)
            // Indexes the factory under the definition's primary type in this module.
            module.indexPrimaryType(factory)
            return factory
        }

        @JvmStatic
        fun writeIntPair(parcel: Parcel, v1: Int, v2: Int?) {
            parcel.writeInt(v1)
            // A null v2 throws after v1 has already been written to the parcel.
            parcel.writeInt(v2!!)
        }

        @JvmStatic
        fun appendNum(builder: StringBuilder, prefix: String, label1: String, number: Num, label2: String) {
            builder.append(prefix)
            builder.append(label1)
            // The number is appended through its string form.
            builder.append(number)
            builder.append(label2)
        }
    }
}
