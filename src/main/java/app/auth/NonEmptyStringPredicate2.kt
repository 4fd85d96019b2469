package app.auth

object NonEmptyStringPredicate2 : ie.d_2<String, Boolean> {
    /**
     * Only "" fails this test; whitespace-only input still passes.
     */
    override fun apply(t: String): Boolean = t.isNotEmpty()
}
