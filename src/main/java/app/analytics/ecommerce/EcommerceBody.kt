package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName as c_2

/**
 * Nests PurchaseBody one level deeper inside the ecommerce field.
 */
data class EcommerceBody(
    @c_2("purchase")
    private val purchaseBody: PurchaseBody,
)
