/*
 * Shows ShoppingListRow items in a RecyclerView and lets ListAdapter diff each submitted list with
 * ShoppingItemDiffCallback. The view type is the row type's ordinal, which ViewHolderFactory turns
 * into a holder that reports user actions through actionListener.
 */
package app.shoppinglist.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.shoppinglist.state.ShoppingListAction
import app.shoppinglist.state.ShoppingListRow
import app.shoppinglist.viewholder.BaseItemViewHolder
import app.shoppinglist.viewholder.ViewHolderFactory

class ShoppingListAdapter(
  private val actionListener: (action: ShoppingListAction) -> Unit
) : ListAdapter<ShoppingListRow, BaseItemViewHolder<in ShoppingListRow>>(ShoppingItemDiffCallback()) {

  private val viewHolderFactory = ViewHolderFactory()

  override fun getItemViewType(position: Int): Int {
    return getItem(position).rowType.ordinal
  }

  override fun onBindViewHolder(holder: BaseItemViewHolder<in ShoppingListRow>, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder<ShoppingListRow> {
    // The same listener goes to every holder.
    return viewHolderFactory.create(parent, viewType, actionListener)
  }
}
