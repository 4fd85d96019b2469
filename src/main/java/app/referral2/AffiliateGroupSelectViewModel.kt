package app.referral2

import android.app.Application
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.AffiliateGroupDatas

/**
 * The member's choice of affiliate group: the groups offered, the one picked and whether the
 * group list is open. The update request is sent by DispatchConsumer case 18.
 */
class AffiliateGroupSelectViewModel(application: Application) : BaseViewModel(application) {

    val affiliateGroupList = LiveDataFactory.create<ArrayList<AffiliateGroupDatas?>>()
    val affiliateGroup = LiveDataFactory.create<AffiliateGroupDatas>()
    val openGroupToggle = LiveDataFactory.create<Boolean>()

    /** The picked group, as the update request reads it. */
    val selectedGroup get() = affiliateGroup

    override fun getScreenName(): String = "affiliate_group_select"
}
