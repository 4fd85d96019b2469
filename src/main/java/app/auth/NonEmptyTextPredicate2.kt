/*
 * RxJava Function returning false only for a zero-length String.
 */
package app.auth

object NonEmptyTextPredicate2 : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
