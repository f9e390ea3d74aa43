/*
 * Enumerates how an order is fulfilled, with one boolean per constant. It also has a name lookup
 * that returns null for unknown names instead of throwing as valueOf does.
 */
package com.alrato.sdk.services.orders.model

import app.extensions.Checks

enum class OrderType {
    DELIVERY,
    COLLECTION,
    DELIVERY_SERVICE;

    val isClickAndCollect: Boolean
        get() = this == COLLECTION

    val isDelivery: Boolean
        get() = this == DELIVERY

    val isDeliveryService: Boolean
        get() = this == DELIVERY_SERVICE

    companion object {
        fun safeValueOf(name: String): OrderType? {
            return values().firstOrNull { Checks.areEqual(it.name, name) }
        }
    }
}
