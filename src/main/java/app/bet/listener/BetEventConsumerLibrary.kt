// Library code (Branch SDK: ContentMetadata.convertToJson) that was merged into BetEventConsumer.handleBranchInit; nothing in the app reaches it; stays out of the build.
package app.bet.listener

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BetEventConsumerLibrary {
    /**
     * Each value is added only when set: object values when non-null, strings when
     * TextUtils.isEmpty is false (so both null and "" are skipped), and the two Int codes when
     * non-zero. For example, a null quantity and an empty sku give neither "$quantity" nor "$sku".
     */
    fun convertToJson(metadata: io.branch.referral.util.ContentMetadata) {
            val imageCaptions = metadata.C
            val customMetadata = metadata.D
            val metadataJson = JSONObject()
            // One try wraps every put, so a JSONException from any put (JSONObject.put throws for
            // a non-finite Double such as NaN) stops the keys after it, while the keys already put
            // stay in metadataJson.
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
                // Zero counts as no currency and adds no key; any other code is passed through
                // be.b_2 before it is stored.
                if (currency != 0) {
                    metadataJson.put("\$currency", be.b_2.onNext(currency))
                }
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
                // Zero counts as no category and adds no key; any other code is passed through
                // be.d_2 before it is stored.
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
                // An empty caption list adds no key. The array is put before it is filled, and
                // JSONObject keeps that same array, so the captions added afterwards still appear
                // under "$image_captions".
                if (imageCaptions.size > 0) {
                    val captions = JSONArray()
                    metadataJson.put("\$image_captions", captions)
                    for (caption in imageCaptions) {
                        captions.put(caption)
                    }
                }
                // Custom entries are put last and without a "$" prefix, so a custom key equal to
                // an earlier key such as "$price" overwrites that value, since JSONObject.put
                // replaces an existing key.
                if (customMetadata.size > 0) {
                    for (key in customMetadata.keys) {
                        metadataJson.put(key, customMetadata[key])
                    }
                }
            } catch (e: JSONException) {
                // The exception is only printed, not rethrown, so the caller sees no failure.
                e.printStackTrace()
            }
    }
}
