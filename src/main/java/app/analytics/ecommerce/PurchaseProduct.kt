package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName as c_2

/**
 * quantity and quantityDelta are separate counts, and price is a Double.
 */
data class PurchaseProduct(
    @c_2("id")
    private val id: String,
    @c_2("name")
    private val name: String,
    @c_2("price")
    private val price: Double,
    @c_2("quantity")
    private val quantity: Long,
    @c_2("amendment_quantity_delta")
    private val quantityDelta: Long,
)
