package product.attributes2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ProductAttributeItemBinding
import app.productdetail.state.ProductDetailItem
import app.view.setLeftCompoundDrawable

/**
 * Presents a single product attribute as a drawable floated to the left, followed by text.
 */
class ProductAttributeViewHolder private constructor(
    private val binding: ProductAttributeItemBinding
) : BaseViewHolder(binding.root) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ProductAttributeViewHolder {
            // Passing false leaves attaching the row to RecyclerView, while the parent still
            // supplies the layout params.
            val binding = ProductAttributeItemBinding.inflate(inflater, parent, false)
            return ProductAttributeViewHolder(binding)
        }

    }

    /**
     * Updates the current UI based on the model presented.
     */
    fun bindAttribute(attribute: ProductDetailItem.Attribute) {
        binding.textView.also { view ->
            view.text = itemView.resources.getText(attribute.attribute.nameRes)
            // A null iconRes is passed as 0, an id Android never gives to a resource.
            view.setLeftCompoundDrawable(attribute.attribute.iconRes ?: 0)
        }
    }

}
