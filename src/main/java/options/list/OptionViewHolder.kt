/*
 * Renders one unit-of-measure choice row in a RecyclerView list. It shows the option's title from
 * a string resource, and shows a check mark with a medium typeface when the option is selected, or
 * hides it with a light typeface otherwise. Taps are forwarded as a UnitOfMeasure to the callback
 * supplied at construction.
 */
package options.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.TypefaceProvider
import app.databinding.GenericCheckDialogItemBinding
import app.trolley.uom2.TrolleyQuantityUomItem
import app.view.setGone
import app.view.setVisible
import com.alrato.groceries.shared.models.product.UnitOfMeasure

class OptionViewHolder private constructor(
    private val binding: GenericCheckDialogItemBinding,
    private val onClick: (UnitOfMeasure) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates the row layout without attaching it to parent, because RecyclerView attaches item
     * views itself.
     */
    constructor(
        parent: ViewGroup,
        onClick: (UnitOfMeasure) -> Unit
    ) : this(
        GenericCheckDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClick
    )

    fun bind(option: TrolleyQuantityUomItem) {
        binding.title.text = itemView.context.getString(option.title)

        // Both branches set the check mark's visibility and the typeface, so a recycled holder
        // never keeps the previous item's selection look.
        if (option.isSelected) {
            binding.genericCheckDialogItemCheck.setVisible()
            binding.title.typeface = TypefaceProvider.getMediumTypeface(binding.root.context)
        } else {
            binding.genericCheckDialogItemCheck.setGone()
            binding.title.typeface = TypefaceProvider.getLightTypeface(binding.root.context)
        }

        // The listener is replaced on every bind, so a tap always reports the option currently
        // bound to this holder.
        binding.root.setOnClickListener {
            onOptionClicked(this, option, it)
        }
    }


    private fun onOptionClicked(holder: OptionViewHolder, option: TrolleyQuantityUomItem, view: View) {
        // The option's type is turned into a UnitOfMeasure by matching its name string.
        holder.onClick(UnitOfMeasure.findByName(option.type.name))
    }
}
