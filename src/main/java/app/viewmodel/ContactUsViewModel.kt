/*
 * Declares the contact-us list and one String event stream per contact channel. The class sets
 * none of them, so every value comes from outside through these streams.
 */
package app.viewmodel

import android.app.Application
import app.ui3.BaseViewModel
import com.evneren.master4d.server.response.ContactUs
import app.helpers.SessionManager
import app.util.LiveDataFactory
import java.util.ArrayList

class ContactUsViewModel(
    application: Application,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    override fun getScreenName(): String = "contact_us"

    val contactUsList = LiveDataFactory.create<ArrayList<ContactUs>>()

    val phoneEvent    = LiveDataFactory.createEvent<String>()

    val emailEvent    = LiveDataFactory.createEvent<String>()

    val lineEvent     = LiveDataFactory.createEvent<String>()

    val telegramEvent = LiveDataFactory.createEvent<String>()

    val facebookEvent = LiveDataFactory.createEvent<String>()

    val whatsappEvent = LiveDataFactory.createEvent<String>()

    val wechatEvent = LiveDataFactory.createEvent<String>()

    val otherContactEvent = LiveDataFactory.createEvent<String>()
}
