/*
 * Turns each string into whether it is non-empty, through one shared instance.
 */
package app.callbacks

class NonEmptyTextFilter<T, R> : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    companion object {
        val instance = NonEmptyTextFilter<String, Boolean>()
    }

    override fun apply(t: String): Boolean = t.isNotEmpty()
}
