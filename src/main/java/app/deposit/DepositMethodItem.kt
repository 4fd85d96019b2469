package app.deposit

import androidx.fragment.app.Fragment

/**
 * One tab of the deposit screen: its title, its type ("BANK_TRANSFER", "PAYMENT_GATEWAY" or
 * "TELCO_GATEWAY"), the gateway icon URL and the page fragment.
 */
class DepositMethodItem {
    var title: String? = null
    var type: String? = null
    var icon: String? = null
    var fragment: Fragment? = null
}
