/*
 * Lists the stock outcomes an order line can have.
 */
package com.alrato.sdk.services.orders.model

enum class OrderLineStatus {
    IN_STOCK,
    OUT_OF_STOCK,
    PARTIAL_STOCK,
    SUBSTITUTED,
    ;
}
