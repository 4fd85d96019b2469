package app.sync

import app.monitoring.SyncItemStore
import com.facebook.GraphRequest
import org.json.JSONException
import w5.e0_2

/**
 * Callback for a Graph API response.
 * When the response has no error and reports "success", each item's id
 * is passed to SyncItemStore.remove.
 */
class SuccessResponseCallback(val successResponse: java.util.ArrayList<SyncItem>) : GraphRequest.b_2 {
    override fun a(response: e0_2) {
        try {
            // getBoolean throws when "success" is missing or not a boolean; the catch then leaves
            // every item in the store.
            val success = response.d == null && response.a?.getBoolean("success") == true

            if (success) {
                for (item in successResponse) {
                    SyncItemStore.remove(item.id)
                }
            }
        } catch (e: JSONException) {
            // Ignored
        }
    }
}
