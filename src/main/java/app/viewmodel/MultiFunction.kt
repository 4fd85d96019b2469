/*
 * Type 0 turns a map entry into "key: value%", so an entry A to 5 gives "A: 5%". Other types cast
 * to RootResponse and return Unit.
 */
package app.viewmodel

import com.evneren.master4d.server.response.RootResponse

class MultiFunction(private val type: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        if (type == 0) {
            val (key, valRevenueShare) = value as Map.Entry<*, *>
            return "$key: $valRevenueShare%"
        } else {
            (value as RootResponse)
            return Unit
        }
    }
}
