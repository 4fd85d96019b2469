/*
 * Casts each value to String and returns whether it is non-empty.
 */
package app.events

import io.reactivex.rxjava3.functions.Function

object NonEmptyPredicate : Function<Any, Any> {
    
    override fun apply(it: Any): Any {
        return (it as String).isNotEmpty()
    }
}
