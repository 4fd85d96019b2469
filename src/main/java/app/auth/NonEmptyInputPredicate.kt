package app.auth

object NonEmptyInputPredicate : ie.d_2<String, Boolean> {
    /**
     * Passes only non-empty strings; whitespace-only text such as " " still passes.
     */
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
