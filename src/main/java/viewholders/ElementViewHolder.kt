/*
 * Holds one list row and binds a ProductItem to its address view, setting the actions listener
 * before applying the item's state.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.address5.AddressActions
import app.databinding.DalraRaListItemBinding

class ElementViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val binding: DalraRaListItemBinding = DalraRaListItemBinding.inflate(
        inflater,
        parent,
        false
    ),
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        element: ProductItem,
        listener: AddressActions,
    ) {
        binding.addressViewRoot.setListener(listener)
        binding.addressViewRoot.setupState(element.state)
    }
}
