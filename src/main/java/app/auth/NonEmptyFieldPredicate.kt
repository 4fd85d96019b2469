/*
 * RxJava Function that maps a String to true when it is non-empty.
 */
package app.auth

object NonEmptyFieldPredicate : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
