package app.auth

object NonEmptyFieldPredicate : ie.d_2<String, Boolean> {
    /**
     * Accepts any string of length one or more, including spaces.
     */
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
