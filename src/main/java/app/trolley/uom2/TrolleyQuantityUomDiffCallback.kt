/*
 * Compares trolley unit-of-measure rows for DiffUtil by always reporting them as different.
 */
package app.trolley.uom2

import androidx.recyclerview.widget.DiffUtil

class TrolleyQuantityUomDiffCallback : DiffUtil.ItemCallback<TrolleyQuantityUomItem>() {

    /**
     * Returning false makes DiffUtil treat every row as removed and re-inserted on each update.
     */
    override fun areItemsTheSame(oldItem: TrolleyQuantityUomItem, newItem: TrolleyQuantityUomItem): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: TrolleyQuantityUomItem, newItem: TrolleyQuantityUomItem): Boolean {
        return false
    }
}
