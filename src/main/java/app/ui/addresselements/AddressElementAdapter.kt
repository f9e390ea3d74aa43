/*
 * Shows address elements in a RecyclerView. Each item's own view type selects a holder from the
 * injected factory, and that holder is then bound to the item, while the diff callback drives list
 * updates. The binding flow is final, so subclasses only supply the footer rule set.
 */
package app.ui.addresselements

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import decoration.DividerRuleSet

abstract class AddressElementAdapter<T : AddressElement>(
    private val viewTypeFactory: AddressElementViewHolderFactory<T>,
    addressElementDiffUtils: AddressElementDiffUtils<T>
) : ListAdapter<T, AddressElementViewHolder<in T>>(addressElementDiffUtils) {
    final override fun getItemViewType(position: Int): Int {
        return this.getItem(position).getViewType()
    }

    // The last position is treated as having no view type
    protected fun getItemViewTypeForDecorator(position: Int): Int? {
        // With 5 items, positions 0 to 3 return their view type, while position 4 and any
        // out-of-range position give null.
        return if (position >= 0 && position < itemCount - 1) return this.getItemViewType(position) else null
    }

    final override fun onBindViewHolder(holder: AddressElementViewHolder<in T>, position: Int) {
        val element = getItem(position)
        holder.bindElement(element)
    }

    /**
     * The viewType received here is the value getItemViewType took from the element.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressElementViewHolder<T> {
        return viewTypeFactory.createViewHolder(viewType, parent)
    }

    abstract val footerItem: DividerRuleSet
}
