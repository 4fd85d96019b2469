/*
 * Returns whether the argument, which must be a String, is non-empty.
 */
package app.callbacks

import io.reactivex.rxjava3.functions.Function as Predicate

object NonEmptyStringPredicate : Predicate<Any, Any> {
    override fun apply(r: Any): Boolean {
        return (r as String).isNotEmpty()
    }
}
