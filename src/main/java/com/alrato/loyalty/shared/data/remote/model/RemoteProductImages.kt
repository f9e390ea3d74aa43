package com.alrato.loyalty.shared.data.remote.model

/**
 * Wire DTO for the `images` sub-object inside a My Alrato voucher product.
 */
class RemoteProductImages(
    val imageUrl: String?,
    val smallImageUrl: String?,
)
