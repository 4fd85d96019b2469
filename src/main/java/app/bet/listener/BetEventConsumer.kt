/*
 * Handles several unrelated callbacks in one class, where the `kind` given at construction decides
 * what `accept` does with `target` and the incoming value. Kind 0 shows or hides the progress view
 * of a `ProfileBinding`. Kind 1 replaces the items of the pool adapter held by a
 * `BetOneConfirmationActivity`. Any other kind writes a string into a `RefreshListBinding`.
 * `handleBranchInit` is a separate path: it casts `target` to `AffiliateLinkStore`, logs the
 * Branch result and pushes the referral values onto that store's relay.
 */
package app.bet.listener

import app.adapter2.PoolImageAdapter
import android.text.TextUtils
import com.evneren.master4d.module.authenticate.model.AffiliateLinkModel
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import app.databinding.ProfileBinding
import app.databinding.RefreshListBinding
import app.helpers.AffiliateLinkStore
import io.reactivex.rxjava3.functions.Consumer
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.branch.referral.BranchError as TaskResult
import app.util.DebugUtils
import app.util.ViewUtils

class BetEventConsumer(
    val target: Any,
    val kind: Int,
) : Consumer<Any> {

    // Branch init result: logs the link data and publishes the affiliate parameters
    fun handleBranchInit(
        branchObject: BranchUniversalObject?,
        linkProperties: LinkProperties?,
        error: TaskResult?
    ) {
        // The cast runs before the error check, so a target that is not an `AffiliateLinkStore`
        // throws even when Branch reports an error.
        val affiliateLinkStore = target as AffiliateLinkStore
        // An error whose message is null does not return here, so control falls through and is
        // logged as a completed init.
        if (error != null) {
            val message = error.message
            if (message != null) {
                DebugUtils.logWithCaller("Branch init failed. Caused by -", null, 6, message)
                return
            }
        }
        DebugUtils.logWithCaller(null, null, 7, "Branch init Complete")
        if (branchObject != null) {
            DebugUtils.logWithCaller("Title: ", null, 6, branchObject.title)
            DebugUtils.logWithCaller("CanonicalIdentifier: ", null, 6, branchObject.canonicalIdentifier)
            val metadata = branchObject.contentMetadata
            // ContentMetadata's own JSON form: the "$" keys, the image captions and the custom
            // keys, as Branch writes them.
            val metadataJson = metadata.convertToJson()
            DebugUtils.logWithCaller("Metadata: ", null, 6, metadataJson)
        }
        if (linkProperties != null) {
            val controlParams = linkProperties.controlParams
            DebugUtils.logWithCaller("Channel: ", null, 6, linkProperties.channel)
            DebugUtils.logWithCaller("Control params: ", null, 6, controlParams.toString())
            // A key that is missing from the control params map yields null, so the model can
            // carry a null ref code or group id.
            affiliateLinkStore.affiliateLinkRelay.onNext(
                AffiliateLinkModel(controlParams["\$ref_code"], controlParams["\$affiliate_group_id"])
            )
        }
    }

    /**
     * Both casts depend on `kind`, so `target` and `t` must match the kind chosen at construction;
     * otherwise the cast throws `ClassCastException`.
     */
    override fun accept(t: Any) {
        when (kind) {
            // Loading state toggles the progress view
            0 -> with(target as ProfileBinding) {
                val loading = t as Boolean
                includedPanel.progressView.visibility = ViewUtils.toVisibility(loading)
            }
            // BetOneConfirmationActivity: replaces the pool adapter's items
            1 -> {
                // If the relay holds no adapter, the safe call skips the update and the list is
                // dropped.
                val activity = target as BetOneConfirmationActivity
                val list = t as ArrayList<String>
                (activity.poolAdapterRelay.value as PoolImageAdapter?)?.replaceItems(list)
            }
            // Shows the message text
            else -> with(target as RefreshListBinding) {
                messageText.text = t as String
            }
        }
    }
}
