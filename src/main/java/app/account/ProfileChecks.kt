package app.account

import io.reactivex.rxjava3.functions.Function

/**
 * The edit-profile form's field checks, each mapping the field's text to whether it is valid.
 * Name, email and mobile must not be empty. The referral code is optional, so it always passes.
 */
class NameCheck : Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()

    companion object {
        @JvmField val INSTANCE = NameCheck()
    }
}

class EmailCheck : Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()

    companion object {
        @JvmField val INSTANCE = EmailCheck()
    }
}

class MobileCheck : Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()

    companion object {
        @JvmField val INSTANCE = MobileCheck()
    }
}

class ReferralCheck : Function<String, Boolean> {
    override fun apply(t: String): Boolean = true

    companion object {
        @JvmField val INSTANCE = ReferralCheck()
    }
}
