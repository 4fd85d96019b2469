package app.referral2

import android.app.Application
import com.evneren.master4d.module.affiliate.model.AffiliateGroupModel
import com.evneren.master4d.server.response.ReferralUser
import app.ui3.BaseViewModel
import repository.ConfigRepository
import app.util.LiveDataFactory

/**
 * Nothing in this class issues a request. referralUser is only filled from outside, by whoever
 * opens the screen.
 */
class ReferralUserDetailViewModel(application: Application, val repo: ConfigRepository) :
    BaseViewModel(application) {

    private val screenName = "referral_user_detail"

    val referralUser = LiveDataFactory.create<ReferralUser>()
    val errorMessage5 = LiveDataFactory.createEvent<String>()
    val successMessage = LiveDataFactory.createEvent<String>()
    val affiliateGroup = LiveDataFactory.createEvent<AffiliateGroupModel>()

    override fun getScreenName(): String {
        return screenName
    }
}
