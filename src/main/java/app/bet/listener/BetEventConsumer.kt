package app.bet.listener

import app.adapter2.PoolImageAdapter
import android.text.TextUtils
import com.evneren.master4d.module.authenticate.model.AffiliateLinkModel
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import app.databinding.ProfileBinding
import app.databinding.RefreshListBinding
import app.helpers.AffiliateLinkStore
import io.reactivex.rxjava3.functions.Consumer as c_2
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tasks.TaskResult
import app.util.DebugUtils
import app.util.ViewUtils

/**
 * The kind value picks the branch in accept. The target must be the type that branch casts to, or
 * the cast throws a ClassCastException.
 */
class BetEventConsumer(
    val target: Any,
    val kind: Int,
) : c_2<Any?> {

    // Branch init result: logs the link data and publishes the affiliate parameters
    fun handleBranchInit(
        branchObject: BranchUniversalObject?,
        linkProperties: LinkProperties?,
        error: TaskResult?
    ) {
        val affiliateLinkStore = target as AffiliateLinkStore
        // An error whose message is null falls through as if init succeeded, so link data is still
        // logged and published.
        if (error != null) {
            val message = error.error as String?
            if (message != null) {
                DebugUtils.logWithCaller("Branch init failed. Caused by -", null, 6, message)
                // A failure with a message publishes nothing to the affiliate relay.
                return
            }
        }
        DebugUtils.logWithCaller(null, null, 7, "Branch init Complete")
        if (branchObject != null) {
            DebugUtils.logWithCaller("Title: ", null, 6, branchObject.c)
            DebugUtils.logWithCaller("CanonicalIdentifier: ", null, 6, branchObject.a)
            val metadata = branchObject.f
            val imageCaptions = metadata.C
            val customMetadata = metadata.D
            val metadataJson = JSONObject()
            // A JSONException stops filling the object. Keys already put are kept and still logged
            // below.
            try {
                val contentSchema = metadata.a
                if (contentSchema != null) {
                    metadataJson.put("\$content_schema", contentSchema.name)
                }
                val quantity = metadata.b
                if (quantity != null) {
                    metadataJson.put("\$quantity", quantity)
                }
                val price = metadata.c
                if (price != null) {
                    metadataJson.put("\$price", price)
                }
                val currency = metadata.d
                // A currency of 0 is left out of the JSON.
                if (currency != 0) {
                    metadataJson.put("\$currency", be.b_2.onNext(currency))
                }
                // TextUtils.isEmpty is true for both null and "", so either leaves the key out.
                if (!TextUtils.isEmpty(metadata.e)) {
                    metadataJson.put("\$sku", metadata.e)
                }
                if (!TextUtils.isEmpty(metadata.f)) {
                    metadataJson.put("\$product_name", metadata.f)
                }
                if (!TextUtils.isEmpty(metadata.i)) {
                    metadataJson.put("\$product_brand", metadata.i)
                }
                val productCategory = metadata.o
                if (productCategory != 0) {
                    metadataJson.put("\$product_category", be.d_2.e(productCategory))
                }
                val condition = metadata.p
                if (condition != null) {
                    metadataJson.put("\$condition", condition.name)
                }
                if (!TextUtils.isEmpty(metadata.q)) {
                    metadataJson.put("\$product_variant", metadata.q)
                }
                val rating = metadata.r
                if (rating != null) {
                    metadataJson.put("\$rating", rating)
                }
                val ratingAverage = metadata.s
                if (ratingAverage != null) {
                    metadataJson.put("\$rating_average", ratingAverage)
                }
                val ratingCount = metadata.t
                if (ratingCount != null) {
                    metadataJson.put("\$rating_count", ratingCount)
                }
                val ratingMax = metadata.u
                if (ratingMax != null) {
                    metadataJson.put("\$rating_max", ratingMax)
                }
                if (!TextUtils.isEmpty(metadata.v)) {
                    metadataJson.put("\$address_street", metadata.v)
                }
                if (!TextUtils.isEmpty(metadata.w)) {
                    metadataJson.put("\$address_city", metadata.w)
                }
                if (!TextUtils.isEmpty(metadata.x)) {
                    metadataJson.put("\$address_region", metadata.x)
                }
                if (!TextUtils.isEmpty(metadata.y)) {
                    metadataJson.put("\$address_country", metadata.y)
                }
                if (!TextUtils.isEmpty(metadata.z)) {
                    metadataJson.put("\$address_postal_code", metadata.z)
                }
                val latitude = metadata.A
                if (latitude != null) {
                    metadataJson.put("\$latitude", latitude)
                }
                val longitude = metadata.B
                if (longitude != null) {
                    metadataJson.put("\$longitude", longitude)
                }
                // The array is put before it is filled. The object keeps the same JSONArray
                // instance, so the captions added afterwards still appear.
                if (imageCaptions.size > 0) {
                    val captions = JSONArray()
                    metadataJson.put("\$image_captions", captions)
                    for (caption in imageCaptions) {
                        captions.put(caption)
                    }
                }
                // Custom keys are written last, so one named like a "$" key above overwrites that
                // value.
                if (customMetadata.size > 0) {
                    for (key in customMetadata.keys) {
                        metadataJson.put(key, customMetadata[key])
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            DebugUtils.logWithCaller("Metadata: ", null, 6, metadataJson)
        }
        if (linkProperties != null) {
            val controlParams = linkProperties.f
            DebugUtils.logWithCaller("Channel: ", null, 6, linkProperties.i)
            DebugUtils.logWithCaller("Control params: ", null, 6, controlParams.toString())
            // This runs even when branchObject is null. A missing ref code or group id reaches
            // AffiliateLinkModel as null.
            affiliateLinkStore.affiliateLinkRelay.onNext(
                AffiliateLinkModel(controlParams["\$ref_code"], controlParams["\$affiliate_group_id"])
            )
        }
    }

    /**
     * The value must match kind: a Boolean for 0, an ArrayList for 1, and a String otherwise.
     */
    override fun accept(t: Any?) {
        when (kind) {
            // Loading state toggles the progress view
            0 -> with(target as ProfileBinding) {
                val loading = t as Boolean
                includedPanel.progressView.visibility = ViewUtils.toVisibility(loading)
            }
            // BetOneConfirmationActivity: replaces the pool adapter's items
            1 -> {
                val activity = target as BetOneConfirmationActivity
                // If the relay holds no adapter, the list is dropped.
                val list = t as ArrayList<*>
                (activity.poolAdapterRelay.value as PoolImageAdapter?)?.replaceItems(list)
            }
            // Shows the message text
            else -> with(target as RefreshListBinding) {
                messageText.text = t as String
            }
        }
    }
}
