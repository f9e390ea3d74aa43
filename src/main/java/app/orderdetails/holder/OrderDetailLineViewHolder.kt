/*
 * Binds one label/value line of order details. The title and the optional value each get their
 * font, pixel text size and text from style resource ids on the item. An optional icon is shown or
 * hidden, and the row's top and bottom padding come from dimension resources. Each view is set on
 * every bind for both the shown and hidden cases, so a recycled holder keeps nothing from a
 * previous line.
 */
package app.orderdetails.holder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderDetailLineBaseBinding
import app.orderdetails.OrderDetailItem
import app.view.setGone
import app.view.setPaddingBottom
import app.view.setPaddingTop
import app.view.setVisible

class OrderDetailLineViewHolder(private val binding: OrderDetailLineBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        OrderDetailLineBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    fun bind(orderDetailLine: OrderDetailItem.OrderDetailLine) {
        val title = orderDetailLine.titleText
        val value = orderDetailLine.valueText
        binding.run {
            labelText.run {
                typeface = ResourcesCompat.getFont(context, title.styleTypeface)
                // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX or the
                // size would be scaled a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(title.styleTextSize))
                text = title.text
            }

            valueText.run {
                // A null value hides the value view entirely instead of showing empty text.
                if (value == null) {
                    setGone()
                } else {
                    setVisible()
                    typeface = ResourcesCompat.getFont(context, value.styleTypeface)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(value.styleTextSize))
                    text = value.text
                }
            }

            orderDetailLine.drawable?.let {
                icon.setVisible()
                icon.setImageResource(it)
            } ?: icon.setGone()

            root.run {
                setPaddingTop(resources.getDimensionPixelSize(orderDetailLine.topMargin))
                setPaddingBottom(resources.getDimensionPixelSize(orderDetailLine.bottomMargin))
            }
        }
    }
}
