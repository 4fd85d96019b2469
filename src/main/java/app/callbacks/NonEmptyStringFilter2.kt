/*
 * Returns true for a string of one or more characters and false when it is empty.
 */
package app.callbacks

class NonEmptyStringFilter2<T, R> : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    companion object {
        val instance = NonEmptyStringFilter2<String, Boolean>()
    }

    override fun apply(t: String): Boolean {
        return t.isNotEmpty()
    }
}
