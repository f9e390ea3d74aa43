/*
 * Exposes the roundel's image URL only when its display flag is true, otherwise null.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

class ContentCardOfferIcons(private val offerRoundel: RemoteOfferRoundel) {
    val offerImage: String?
        get() = offerRoundel.takeIf { it.display }?.image?.imageUrl
}
