/*
 * Enumerates the kinds of order change, with shorthand checks for the quantity and remove-item
 * actions.
 */
package com.alrato.sdk.services.orders.model

enum class Action {
    DISMISSAL,
    CHANGE_SLOT_DATE,
    CHANGE_SLOT_TYPE,
    REMOVE_ITEM,
    CHANGE_QUANTITY,
    BOOK_SLOT;

    fun isChangeQuantity() : Boolean = CHANGE_QUANTITY == this
    fun isRemoveItem() : Boolean = REMOVE_ITEM == this

}
