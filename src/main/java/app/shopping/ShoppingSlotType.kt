/*
 * Defines three fixed slot types, each a singleton object holding a title string id and a
 * description string id. Because they are objects, they compare by identity, and no instances are
 * ever constructed.
 */
package app.shopping

import com.alrato.groceries.R

sealed class ShoppingSlotType(val titleId: Int, val descriptionId: Int) {

    object GroceriesSlot : ShoppingSlotType(
        R.string.shopping_slot_type_groceries,
        R.string.shopping_slot_type_groceries_description,

    )
    object TurkeysSlot : ShoppingSlotType(
        R.string.shopping_slot_type_turkeys,
        R.string.shopping_slot_type_turkeys_description,
    )
    object EntertainingRangeSlot : ShoppingSlotType(
        R.string.shopping_slot_type_entertaining_range,
        R.string.shopping_slot_type_entertaining_range_description,
    )
}
