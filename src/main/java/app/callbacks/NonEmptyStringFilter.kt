/*
 * Returns whether the argument, which must be a String, is non-empty.
 */
package app.callbacks

import io.reactivex.rxjava3.functions.Function as Predicate

object NonEmptyStringFilter : Predicate<Any, Any> {
        override fun apply(r: Any): Boolean = (r as String).isNotEmpty()
    }
