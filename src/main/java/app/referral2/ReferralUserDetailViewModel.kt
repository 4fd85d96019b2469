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

    // The names the member detail sheet and its dispatchers use.
    val isLoading get() = loadStatus
    val errorResId get() = errorMessageId

    fun onUserLoaded(user: ReferralUser) = app.callback.EventConsumer(this, 24).accept(user)
    /** Rename sends the member's id on errorMessage5. */
    fun renameClick() = app.callback.CallbackDispatcher2(this, 28).accept(Unit)
    /** Changing the group loads the affiliate groups and then offers them for this member. */
    fun changeAffiliateGroupClick() = app.callback.CallbackDispatcher3(this, 21).accept(Unit)

    /** The transfer button: the fragment opens the transfer screen for this user. */
    val transferEvent = LiveDataFactory.createEvent<ReferralUser>()

    fun transferClick() {
        referralUser.value?.let { transferEvent.onNext(it) }
    }
}
