/*
 * One product line in the purchase payload, serialized by Gson field by field.
 */
package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName

data class PurchaseProduct(
    @SerializedName("id")
    private val id: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("price")
    private val price: Double,
    @SerializedName("quantity")
    private val quantity: Long,
    @SerializedName("amendment_quantity_delta")
    private val quantityDelta: Long,
)
