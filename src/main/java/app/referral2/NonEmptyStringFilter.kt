/*
 * Maps a string to true when it has at least one character.
 */
package app.referral2

import io.reactivex.rxjava3.functions.Function as Mapper

object NonEmptyStringFilter : Mapper<String, Boolean> {
    override fun apply(s: String): Boolean {
        return s.isNotEmpty()
    }
}
