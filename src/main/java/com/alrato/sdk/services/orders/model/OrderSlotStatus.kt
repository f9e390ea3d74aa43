/*
 * Lists the four slot statuses; OrderSlotDetails parcels them by name, so renames matter.
 */
package com.alrato.sdk.services.orders.model

enum class OrderSlotStatus {
    CONFIRMED,
    UNCONFIRMED,
    EXPIRED,
    CANCELLED
}
