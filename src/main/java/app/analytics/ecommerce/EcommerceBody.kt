/*
 * Gson payload wrapper that serializes its single purchase body under the key purchase.
 */
package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName

data class EcommerceBody(
    @SerializedName("purchase")
    private val purchaseBody: PurchaseBody,
)
