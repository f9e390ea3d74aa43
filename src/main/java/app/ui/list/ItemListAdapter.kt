/*
 * Shows ProductItem rows in a RecyclerView through a ListAdapter, which diffs each submitted list
 * with ItemDiffCallback. Every row is bound to its item and the shared AddressActions listener.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.address5.AddressActions
import viewholders.ElementViewHolder
import viewholders.ProductItem

class ItemListAdapter(private val listener: AddressActions) :
    ListAdapter<ProductItem, ElementViewHolder>(ItemDiffCallback()) {

    /**
     * getItem reads the adapter's current list, so position refers to the most recently applied
     * list.
     */
    override fun onBindViewHolder(holder: ElementViewHolder, position: Int) {
        val product = getItem(position)
        holder.bind(product, listener)
    }

    /**
     * viewType is ignored, so every row gets the same ElementViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ElementViewHolder(inflater, parent)
    }
}
