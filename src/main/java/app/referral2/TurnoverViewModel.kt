/*
 * Keeps the referral cover for the turnover screen and turns its referrer link into one-shot copy
 * and share events for the screen to act on. Both taps read the link from the cover's current
 * value, so the cover must arrive through loadReferral before either does anything.
 */
package app.referral2

import android.app.Application
import com.evneren.master4d.server.response.ReferralCover
import app.ui3.BaseViewModel
import repository.ConfigRepository
import app.util.LiveDataFactory

class TurnoverViewModel(application: Application, val repository: ConfigRepository) :
    BaseViewModel(application) {

    private val screenName = "turnover"

    val referralCover = LiveDataFactory.create<ReferralCover>()

    val errorMessage7 = LiveDataFactory.createEvent<String>()
    val successMessage = LiveDataFactory.createEvent<String>()
    val referralInfo get() = referralCover
    val copyEvent = LiveDataFactory.createEvent<String>()
    val shareEvent = LiveDataFactory.createEvent<String>()

    override fun getScreenName(): String {
        return screenName
    }

    /** GET referral (ActionDispatcher case 20) fills referralCover. */
    fun loadReferral() = app.dispatch.ActionDispatcher(this, 20).accept(Unit)

    fun copyReferralLink() {
        // Emits nothing while the cover is missing or has no link.
        referralCover.value?.referrerLink?.let { copyEvent.onNext(it) }
    }

    fun shareReferralLink() {
        referralCover.value?.referrerLink?.let { shareEvent.onNext(it) }
    }
}
