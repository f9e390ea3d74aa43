/*
 * Callbacks the shopping list UI sends on user input; rows are identified by itemId, while
 * moveItem and addItem(index) take list positions.
 */
package com.alrato.shoppinglist

interface ShoppingListEvents {
    fun itemTicked(itemId: Int, isChecked: Boolean, text: String)
    fun deleteItem(itemId: Int, openKeyboard: Boolean)
    fun addItem()
    fun addItem(index: Int)
    fun itemKeyboardOpened()
    fun textChanged(itemId: Int, text: String)
    fun moveItem(itemId: Int, newIndex: Int)
    fun clearSelection()
    fun onVisibilityToggle(isChecked: Boolean)
    fun onTickAll(isChecked: Boolean)
}
