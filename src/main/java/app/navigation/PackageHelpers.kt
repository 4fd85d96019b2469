/*
 * Serves as a Gson-style object constructor that hands out new empty concurrent maps and as a tab
 * strategy that leaves tabs untouched. Its companion adds static helpers that join strings into a
 * StringBuilder and write int pairs to a Parcel.
 */
package app.navigation

import android.os.Parcel
import com.evneren.master4d.common.model.Num
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.ObjectConstructor
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

class PackageHelpers :
    TabLayoutMediator.TabConfigurationStrategy,
    ObjectConstructor<Any> {

    /**
     * Each call returns a new map, so constructed objects share no state; ConcurrentHashMap
     * rejects null keys and values.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }


    /**
     * Tabs created through this strategy get no text or icon, so they stay blank.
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
        fun writeIntPair(parcel: Parcel, v1: Int, v2: Int?) {
            parcel.writeInt(v1)
            // A null v2 throws NullPointerException after v1 is already written, leaving one int
            // in the parcel.
            parcel.writeInt(v2!!)
        }

        @JvmStatic
        fun appendNum(builder: StringBuilder, prefix: String, label1: String, number: Num, label2: String) {
            builder.append(prefix)
            builder.append(label1)
            // Appended through append(Object), so the Num's toString supplies the text.
            builder.append(number)
            builder.append(label2)
        }
    }
}
