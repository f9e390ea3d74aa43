/*
 * Holds a list of product detail items and shows each one through a ProductAttributeViewHolder,
 * with setItems replacing the whole list and redrawing every row.
 */
package product.attributes2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.productdetail.state.ProductDetailItem

/**
 * Provides a binding from [ProductDetailItem.Attribute] to [ProductAttributeViewHolder].
 */
class ProductAttributesAdapter : RecyclerView.Adapter<ProductAttributeViewHolder>() {

    private val items = ArrayList<ProductDetailItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductAttributeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProductAttributeViewHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: ProductAttributeViewHolder, position: Int) {
        // Every item is cast to Attribute, so a list holding any other ProductDetailItem kind
        // throws ClassCastException when that row binds.
        holder.bindAttribute(items[position] as ProductDetailItem.Attribute)
    }

    fun setItems(newItems: List<ProductDetailItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
