/*
 * Maps each String to whether it has at least one character.
 */
package app.auth

object NonEmptyStringPredicate2 : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
