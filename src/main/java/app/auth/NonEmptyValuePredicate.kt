package app.auth

object NonEmptyValuePredicate : ie.d_2<String, Boolean> {
    /**
     * Non-empty means length above zero; blank text like " " passes.
     */
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
