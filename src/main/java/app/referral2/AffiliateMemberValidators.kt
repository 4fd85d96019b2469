package app.referral2

import com.evneren.master4d.server.response.GetAffiliateGroupData
import io.reactivex.rxjava3.functions.Function as Mapper

// The checks UiActionCallback kind 18 maps the new member's fields through before sending
// add-new-member. Each yields true when the field may be sent.

/** A password is present when it is not empty; its format is checked by CallbackDispatcher2 kind 24. */
class TypeSelector private constructor() : Mapper<String, Boolean> {
    override fun apply(s: String): Boolean = s.isNotEmpty()

    companion object {
        @JvmField
        val PASSWORD = TypeSelector()
    }
}

/** The member's name is required. */
class NameValidator private constructor() : Mapper<String, Boolean> {
    override fun apply(s: String): Boolean = s.isNotEmpty()

    companion object {
        @JvmField
        val INSTANCE = NameValidator()
    }
}

/** The member's mobile number is required. */
class MobileValidator private constructor() : Mapper<String, Boolean> {
    override fun apply(s: String): Boolean = s.isNotEmpty()

    companion object {
        @JvmField
        val INSTANCE = MobileValidator()
    }
}

/** A picked affiliate group can be sent when it has an id. */
class GroupValidator private constructor() : Mapper<GetAffiliateGroupData, Boolean> {
    override fun apply(group: GetAffiliateGroupData): Boolean = AffiliateGroupValidator.instance.apply(group)

    companion object {
        @JvmField
        val INSTANCE = GroupValidator()
    }
}
