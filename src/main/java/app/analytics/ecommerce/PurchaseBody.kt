package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName as c_2

/**
 * Pairs one action with the list of products in the order.
 */
data class PurchaseBody(
    @c_2("actionField")
    private val action: ValsaNiaAction,
    @c_2("products")
    private val products: List<PurchaseProduct>,
)
