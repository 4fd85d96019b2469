/*
 * Maps a String to true when its length is above zero.
 */
package app.auth

object NonEmptyValuePredicate : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
