/*
 * Gson body pairing the actionField entry with the list of purchased products.
 */
package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName

data class PurchaseBody(
    @SerializedName("actionField")
    private val action: ValsaNiaAction,
    @SerializedName("products")
    private val products: List<PurchaseProduct>,
)
