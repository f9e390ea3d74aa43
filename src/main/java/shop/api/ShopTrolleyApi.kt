/*
 * Declares the suspend operations that change a shop trolley and return the updated trolley.
 */
package shop.api

import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.sdk.graphql.fragment.ShopTrolley

interface ShopTrolleyApi {
    suspend fun scanItemToTrolley(shopId: String, ean: String, operationId: String): ShopTrolley
    /**
     * The caller supplies operationId, and the GraphQL implementation always sends it with the
     * mutation.
     */
    suspend fun updateTrolleyItem(
        shopId: String,
        itemId: Int,
        updatedQuantity: CaldeTiaShopTrolleyItemQuantity,
        operationId: String
    ): ShopTrolley
}
