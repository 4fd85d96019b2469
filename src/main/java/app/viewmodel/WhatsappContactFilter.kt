/*
 * True for a null contact, a null or empty value, or the keys whatsapp_bot, whatsapp_forgot and
 * whatsapp_otp.
 */
package app.viewmodel

import com.evneren.master4d.server.response.ContactUs

class WhatsappContactFilter : Function1<ContactUs?, Boolean> {
    override fun invoke(p1: ContactUs?): Boolean = (p1?.value.isNullOrEmpty() == true || p1?.key == "whatsapp_bot" || p1?.key == "whatsapp_forgot" || p1?.key == "whatsapp_otp")
}
