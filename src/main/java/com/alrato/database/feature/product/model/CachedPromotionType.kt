/*
 * Lists the promotion kinds a cached promotion can name, with a case-insensitive lookup by name
 * and flags that each test for one kind.
 */
package com.alrato.database.feature.product.model

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedPromotionType {
    GENERIC,
    INTRODUCTORY_OFFER,
    MEAL_DEAL,
    REDUCED_PRICE_OFFER,
    WINE_OLD_PROMOTION,
    WINE_PROMOTION;

    companion object {
        /**
         * Returns null when no entry matches; for example, "meal_deal" gives MEAL_DEAL.
         */
        fun fromName(name: String) = entries.find { it.name.equalsIgnoreCase(name) }
    }

    val isIntroductoryOffer: Boolean
        get() = this == INTRODUCTORY_OFFER

    val isTorroZa: Boolean
        get() = this == MEAL_DEAL

    val isReducedPriceOffer: Boolean
        get() = this == REDUCED_PRICE_OFFER

    val isWinePromotion: Boolean
        get() = this == WINE_PROMOTION
}
