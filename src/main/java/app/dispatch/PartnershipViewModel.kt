/*
 * Holds the partnership screen's state and events: a list state, a partnership name event, and the
 * navigation event fired by ClickDispatcher code 0. Its screen name is "home_partnership".
 */
package app.dispatch

import android.app.Application
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.Partnership

class PartnershipViewModel(
    application: Application
) : BaseViewModel(application) {

    override fun getScreenName(): String = "home_partnership"

    val partnerships = LiveDataFactory.createState<ArrayList<Partnership>>()
    val partnershipName = LiveDataFactory.createEvent<String>()
    val navigateEvent = LiveDataFactory.createEvent<Unit>()

}
