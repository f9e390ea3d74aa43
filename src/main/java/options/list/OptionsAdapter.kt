/*
 * Feeds a list of unit-of-measure items into OptionViewHolder rows, diffing updates with
 * TrolleyQuantityUomDiffCallback, and passes one shared click callback to every holder it creates.
 */
package options.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.trolley.uom2.TrolleyQuantityUomDiffCallback
import app.trolley.uom2.TrolleyQuantityUomItem
import com.alrato.groceries.shared.models.product.UnitOfMeasure

class OptionsAdapter(
    private val onClick: (UnitOfMeasure) -> Unit
) : ListAdapter<TrolleyQuantityUomItem, OptionViewHolder>(TrolleyQuantityUomDiffCallback()) {

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)
    }

    /**
     * viewType is ignored, since every row uses the same holder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(parent, onClick)
    }
}
