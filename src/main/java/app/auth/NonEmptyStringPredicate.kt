/*
 * Maps a string to true when it has at least one character, and to false otherwise.
 */
package app.auth

import io.reactivex.rxjava3.functions.Function as Mapper

object NonEmptyStringPredicate : Mapper<String, Boolean> {
    override fun apply(t: String): Boolean {
        var result = false
        if (t.isNotEmpty()) result = true
        return result
    }
}
