package app.shoppinglist.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.shoppinglist.binding.ShoppingListAddMoreItemBinding
import app.shoppinglist.binding.ShoppingListHeaderItemBinding
import app.shoppinglist.binding.ShoppingListInputItemBinding
import app.shoppinglist.state.ShoppingListAction
import app.shoppinglist.state.ShoppingListRow

/**
 * Builds the holder for a view type, which is the ordinal of ShoppingListRow.RowType.
 */
class ViewHolderFactory {

  @Suppress("UNCHECKED_CAST")
  fun create(
    parent: ViewGroup,
    viewType: Int,
    actionListener: (action: ShoppingListAction) -> Unit
  ): BaseItemViewHolder<ShoppingListRow> {
    val inflater = LayoutInflater.from(parent.context)
    val holder = when (ShoppingListRow.RowType.entries[viewType]) {
      ShoppingListRow.RowType.INPUT ->
        OnboardingViewHolder(ShoppingListInputItemBinding.inflate(inflater, parent, false), actionListener)
      ShoppingListRow.RowType.ADD_MORE ->
        AddMoreViewHolder(ShoppingListAddMoreItemBinding.inflate(inflater, parent, false), actionListener)
      ShoppingListRow.RowType.SETTINGS ->
        OnboardingStepViewHolder(ShoppingListHeaderItemBinding.inflate(inflater, parent, false), actionListener)
    }
    // Each holder binds only the row type it was created for, which getItemViewType guarantees.
    return holder as BaseItemViewHolder<ShoppingListRow>
  }
}
