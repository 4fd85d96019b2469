/*
 * A single function that maps a string to whether it has any characters.
 */
package app.events

object NonEmptyStringFilter : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(s: String): Boolean = s.isNotEmpty()
}
