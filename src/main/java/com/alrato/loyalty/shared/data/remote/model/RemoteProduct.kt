package com.alrato.loyalty.shared.data.remote.model

/**
 * Wire DTO for the `product` object embedded in a My Alrato voucher entry.
 */
class RemoteProduct(
    val name: String,
    val images: RemoteProductImages?,
    val size: String?,
    val productId: String?,
)
