/*
 * Two identical functions that map a string to true when it has at least one character.
 */
package app.events

object NonEmptyStringPredicate {
    val PRIMARY = io.reactivex.rxjava3.functions.Function<String, Boolean> { s -> s.isNotEmpty() }
    val SECONDARY = io.reactivex.rxjava3.functions.Function<String, Boolean> { s -> s.isNotEmpty() }
}
