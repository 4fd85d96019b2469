/*
 * Sets the OPEN_TYPE extra on the given Intent to HISTORY_ORDER and changes nothing else.
 */
package app.announcement

import android.content.Intent

class OpenHistoryOrderAction : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.run {
            putExtra("OPEN_TYPE", "HISTORY_ORDER")
        }
    }
}
