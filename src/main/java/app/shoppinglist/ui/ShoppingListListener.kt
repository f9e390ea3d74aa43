/*
 * Callbacks for shopping list edits: text changes, adding, deleting, dragging and ticking items,
 * plus the visibility toggle, tick-all and keyboard opening.
 */
package app.shoppinglist.ui

import app.shoppinglist.viewholder.OnboardingViewHolder

interface ShoppingListListener {

  fun textChanged(itemId: Int, text: String)
  fun addItem(index: Int)
  fun addItem()
  fun deleteItem(itemId: Int, openKeyboard: Boolean)
  fun onItemDragged(viewHolder: OnboardingViewHolder)
  fun onVisibilityToggle(isChecked: Boolean)
  fun onTickAll(isChecked: Boolean)
  fun itemTicked(itemId: Int, isChecked: Boolean, text: String)
  fun itemKeyboardOpened()
}
