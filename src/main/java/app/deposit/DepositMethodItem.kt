package app.deposit

import androidx.fragment.app.Fragment

/**
 * One deposit method tab of DepositActivity: its title, type (BANK_TRANSFER, PAYMENT_GATEWAY or
 * TELCO_GATEWAY), icon url and the fragment the tab shows.
 */
class DepositMethodItem {
    var title: String? = null
    var type: String? = null
    var icon: String? = null
    var fragment: Fragment? = null
}
