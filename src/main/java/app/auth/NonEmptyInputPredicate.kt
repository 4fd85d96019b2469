/*
 * RxJava map function that gives true for any non-empty String.
 */
package app.auth

object NonEmptyInputPredicate : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
