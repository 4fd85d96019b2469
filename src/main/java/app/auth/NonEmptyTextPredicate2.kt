package app.auth

object NonEmptyTextPredicate2 : ie.d_2<String, Boolean> {
    /**
     * Rejects only the empty string; a single space is accepted.
     */
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
