package app.referral2

import com.evneren.master4d.server.response.GetAffiliateGroupData
import io.reactivex.rxjava3.functions.Function as Mapper

/**
 * Maps the picked affiliate group to whether it can be sent: a group is valid when it has an id,
 * since the request carries the id as a number.
 */
class AffiliateGroupValidator : Mapper<GetAffiliateGroupData, Boolean> {
    override fun apply(group: GetAffiliateGroupData): Boolean = group.id != null

    companion object {
        @JvmField
        val instance = AffiliateGroupValidator()
    }
}
