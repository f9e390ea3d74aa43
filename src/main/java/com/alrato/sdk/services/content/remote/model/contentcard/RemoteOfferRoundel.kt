/*
 * Holds whether an offer roundel is displayed, plus its card image.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

class RemoteOfferRoundel(
    val display: Boolean,
    val image: RemoteContentCardImage
)
