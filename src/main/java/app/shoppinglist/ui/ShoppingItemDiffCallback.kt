/*
 * Tells ListAdapter's diffing which rows are the same row and whether a row changed. Input rows
 * are matched by id, the add-more and settings rows are each treated as a single row, and any
 * pairing of different row kinds counts as different.
 */
package app.shoppinglist.ui

import androidx.recyclerview.widget.DiffUtil
import app.shoppinglist.state.ShoppingListRow

class ShoppingItemDiffCallback : DiffUtil.ItemCallback<ShoppingListRow>() {
  override fun areItemsTheSame(
      oldItem: ShoppingListRow,
      newItem: ShoppingListRow
  ): Boolean {
    return if (oldItem is ShoppingListRow.InputRow && newItem is ShoppingListRow.InputRow) oldItem.id == newItem.id
    else if(oldItem is ShoppingListRow.AddMoreRow && newItem is ShoppingListRow.AddMoreRow) true
    else oldItem is ShoppingListRow.SettingsRow && newItem is ShoppingListRow.SettingsRow
  }

  override fun areContentsTheSame(oldItem: ShoppingListRow, newItem: ShoppingListRow): Boolean {
    return if(oldItem  is ShoppingListRow.InputRow && newItem is ShoppingListRow.InputRow) oldItem == newItem
    else if (oldItem is ShoppingListRow.SettingsRow && newItem is ShoppingListRow.SettingsRow) {
      // Only these three fields are compared, so a change elsewhere in a settings row does not
      // trigger a rebind.
      return oldItem.tickAllCheckedState == newItem.tickAllCheckedState &&
          oldItem.visibilityToggleState == newItem.visibilityToggleState &&
          oldItem.tickAllText == newItem.tickAllText
    } else if(oldItem is ShoppingListRow.AddMoreRow && newItem is ShoppingListRow.AddMoreRow) {
      return oldItem.addItemsStringRes == newItem.addItemsStringRes }
    else false
  }
}
