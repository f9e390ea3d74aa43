/*
 * Lists the carousel tab kinds. Each kind states whether it needs a signed-in user and whether it
 * needs a data value, and ProductCarouselTab.of reads both flags. Two derived properties sort the
 * kinds into an offer group and a recommended group.
 */
package com.alrato.sdk.shared.config.productcarousel.model.domain

public enum class ProductCarouselTabType(
    public val requiresAuthentication: Boolean,
    public val requiresData: Boolean,
) {
    FAVOURITES_ON_OFFER(requiresAuthentication = true, requiresData = false),
    CATEGORY(requiresAuthentication = false, requiresData = true),
    PROMOTION(requiresAuthentication = false, requiresData = true),
    RECOMMENDED(requiresAuthentication = true, requiresData = false),
    COLLECTION(requiresAuthentication = false, requiresData = true),
    TRENDING(requiresAuthentication = false, requiresData = true),
    ;

    public val isOffer: Boolean
        get() = this == FAVOURITES_ON_OFFER || this == PROMOTION

    public val isRecommended: Boolean
        get() = this == RECOMMENDED
}
