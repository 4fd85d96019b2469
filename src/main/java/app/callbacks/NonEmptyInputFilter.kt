/*
 * Maps a string to true only when it has at least one character.
 */
package app.callbacks

class NonEmptyInputFilter<T, R> : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    companion object {
        val instance = NonEmptyInputFilter<String, Boolean>()
    }

    override fun apply(t: String): Boolean = t.isNotEmpty()
}
