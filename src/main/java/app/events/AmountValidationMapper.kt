package app.events

/**
 * Maps the payment gateway deposit amount to whether it passes the required check: true for a non-empty string.
 */
class AmountValidationMapper private constructor() : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(s: String): Boolean = s.isNotEmpty()

    companion object {
        @JvmField
        val INSTANCE = AmountValidationMapper()
    }
}
