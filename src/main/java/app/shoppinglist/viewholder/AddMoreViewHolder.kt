package app.shoppinglist.viewholder

import app.shoppinglist.binding.ShoppingListAddMoreItemBinding
import app.shoppinglist.state.ShoppingListAction
import app.shoppinglist.state.ShoppingListRow

/**
 * The row after the items; a tap adds a blank item at the end of the list.
 */
class AddMoreViewHolder(
  private val binding: ShoppingListAddMoreItemBinding,
  private val actionListener: (action: ShoppingListAction) -> Unit
) : BaseItemViewHolder<ShoppingListRow.AddMoreRow>(binding.root) {

  override fun bind(item: ShoppingListRow.AddMoreRow) {
    binding.shoppingListFragmentRecyclerViewAddItem.setText(item.addItemsStringRes)
    binding.root.setOnClickListener { actionListener(ShoppingListAction.AddBlankItemAction) }
  }
}
