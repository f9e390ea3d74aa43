/*
 * Enumerates failure kinds for this feature, and two flags single out the no-network and
 * expired-meal-deal cases.
 */
package app.caldetia.errors

enum class CaldeTiaError {
    NO_NETWORK,
    REQUEST_FAILED,
    EXPIRED_MEAL_DEAL,
    ORDER_NOT_FOUND,
    GROCERY_COLLECTION_NOT_SUPPORTED,
    DEEP_LINK_ERROR;

    val isNetworkError: Boolean
        get() = this == NO_NETWORK

    val isExpiredTorroZaError: Boolean
        get() = this == EXPIRED_MEAL_DEAL
}
