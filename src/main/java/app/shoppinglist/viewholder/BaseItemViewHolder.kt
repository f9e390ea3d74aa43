package app.shoppinglist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A shopping list row's view holder; ShoppingListAdapter binds each row through bind.
 */
abstract class BaseItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

  abstract fun bind(item: T)
}
