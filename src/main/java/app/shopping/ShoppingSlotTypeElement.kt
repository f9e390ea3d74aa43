/*
 * Pairs a slot type with a checked flag, which is false unless given.
 */
package app.shopping

data class ShoppingSlotTypeElement(val slotType: ShoppingSlotType, val isChecked: Boolean = false)
