/*
 * Two identical functions that map a string to true when it is not empty, so whitespace alone
 * counts as present.
 */
package app.events

object NonBlankStringPredicate {
    val PRIMARY = io.reactivex.rxjava3.functions.Function<String, Boolean> { s -> s.isNotEmpty() }
    val SECONDARY = io.reactivex.rxjava3.functions.Function<String, Boolean> { s -> s.isNotEmpty() }
}
