package app.events

/**
 * Returns whether a string is non-empty.
 */
object NonEmptyStringFilter2 : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    /**
     * Whitespace-only strings count as non-empty.
     */
    override fun apply(value: String): Boolean = value.isNotEmpty()
}
