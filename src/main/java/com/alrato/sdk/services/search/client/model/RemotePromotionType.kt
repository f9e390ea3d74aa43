/*
 * Lists the known promotion kinds, with a lookup that tolerates unknown names.
 */
package com.alrato.sdk.services.search.client.model

enum class RemotePromotionType {
    GENERIC,
    INTRODUCTORY_OFFER,
    MEAL_DEAL,
    REDUCED_PRICE_OFFER,
    WINE_OLD_PROMOTION,
    WINE_PROMOTION;

    companion object {
        /**
         * Exact, case-sensitive match; an unknown name gives null instead of the exception valueOf
         * would throw.
         */
        fun safeValueOf(name: String): RemotePromotionType? = values().firstOrNull { it.name == name }
    }
}
