/*
 * Maps a string to true when it is non-empty, otherwise false.
 */
package app.auth

import io.reactivex.rxjava3.functions.Function as Mapper

object NonEmptyTextPredicate : Mapper<String, Boolean> {
    override fun apply(t: String): Boolean {
        return t.isNotEmpty()
    }
}
