/*
 * Declares the suspend operations for reading, creating and checking out a shop, each returning a
 * GraphQL fragment type.
 */
package shop.api

import com.alrato.sdk.graphql.fragment.ExistingShop
import com.alrato.sdk.graphql.fragment.ShopResponse
import com.alrato.sdk.graphql.fragment.ShopStatusResponse

/**
 * GraphQlShopApi implements this interface, and callers that depend on it only see fragment types.
 */
interface ShopApi {
    suspend fun fetchShop(shopId: String): ExistingShop
    suspend fun fetchShopStatus(shopId: String): ShopStatusResponse
    suspend fun createShop(branchId: String, membershipNumber: String): ShopResponse
    suspend fun checkoutShop(shopId: String, scoId: String): ShopResponse
}
