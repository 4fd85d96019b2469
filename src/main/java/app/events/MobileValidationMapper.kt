package app.events

/**
 * Maps the transfer's mobile number to whether it passes the required check: true for a non-empty string.
 */
class MobileValidationMapper private constructor() : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(s: String): Boolean = s.isNotEmpty()

    companion object {
        @JvmField
        val INSTANCE = MobileValidationMapper()
    }
}
