/*
 * Shows a category header row by writing the given name into the header text. The binding is
 * inflated against the parent without attaching it, as RecyclerView requires.
 */
package app.orderdetails.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderDetailsCategoryHeaderBinding

class CategoryViewHolder(private val binding: OrderDetailsCategoryHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
        binding = OrderDetailsCategoryHeaderBinding.inflate(inflater, parent, false)
    )

    fun bindCategory(categoryName: String) {
        binding.headerText.text = categoryName
    }
}
