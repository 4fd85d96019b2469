/*
 * Feeds register form values into RegisterViewModel subjects, with kind choosing the path. Kind 0
 * forwards the received text as the birthday. Any other kind ignores its input and publishes the
 * cms whatsapp_bot contact link.
 */
package app.auth

import io.reactivex.rxjava3.functions.Consumer

class ContactConsumer(val viewModel: RegisterViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when(kind) {
            0 -> {
                viewModel.birthday.onNext((t as CharSequence).toString())
            }
            else -> {
                val cmsData = viewModel.sessionManager.getCmsData()
                if (cmsData != null) {
                    // Nothing is emitted if the cms data, its contactUs list, a whatsapp_bot entry
                    // or that entry's value is null.
                    val firstOrNull = cmsData.contactUs?.firstOrNull { it?.key == "whatsapp_bot" }
                    if (firstOrNull != null) {
                        val value = firstOrNull.value
                        if (value != null) {
                            viewModel.whatsappUrl.onNext(value)
                        }
                    }
                }
            }
        }
    }
}
