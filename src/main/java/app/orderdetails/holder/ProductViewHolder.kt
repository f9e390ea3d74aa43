/*
 * Binds one product row of order details, or its loading placeholder. bind picks the mode: a
 * ProductItem shows the content view and runs bindProduct, and any other Products item shows the
 * loading view. bindProduct wraps the product in ProductInfo and passes its derived values to
 * small helpers, each of which sets one group of views. It then wires the row click to the click
 * listener along with the holder's adapter position. clearImage lets the adapter remove the image
 * drawable from the product image view.
 */
package app.orderdetails.holder

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.SearchHighlighter
import app.databinding.OrderDetailsProductListItemBinding
import app.extensions2.getColor
import app.extensions2.loadImage
import app.order2.ProductClickListener
import app.orderdetails.OrderDetailItem
import app.orderdetails.OrderDetailsProduct
import product.info.ProductInfo
import app.snackbar.helpers.getDrawableCompat
import app.snackbar.helpers.setTopMargin
import app.view.setGone
import app.view.setVisible
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.groceries.R

class ProductViewHolder(
    private val binding: OrderDetailsProductListItemBinding,
    private val clickListener: ProductClickListener
) : RecyclerView.ViewHolder(binding.root) {

    constructor(inflater: LayoutInflater, parent: ViewGroup, clickListener: ProductClickListener) : this(
        binding = OrderDetailsProductListItemBinding.inflate(inflater, parent, false),
        clickListener = clickListener
    )

    private fun bindProduct(product: OrderDetailsProduct) {
        // ProductInfo is built once per bind, and every helper call below reads from that one
        // instance.
        ProductInfo(product, binding.root.context).let {
            bindImage(it.imageUrl, binding.root.context.getDrawableCompat(2131231593))
            bindPromotion(it.isRalteZoPromotion, it.promotionVisible.get(), it.promotionDescription.get())
            bindName(it.promotionVisible.get(), it.name)
            bindOptionalRow(it.isOptionalRowVisible)
            bindLeadTime(it.leadTime)
            bindServings(it.servings)
            bindPrice(it.price, it.priceColor)
            bindPricePerUnit(it.pricePerUnit)
            bindDepositCharge(product.brandName)
            bindQuantity(it.formatTitle())
            bindNote(product.note, product.personalisedMessage)
            bindEntertaining(it.isEntertaining)
        }
        // The click listener is replaced on every bind, so a recycled row reports the product it
        // currently shows.
        binding.root.setOnClickListener { onItemClick(product, it) }
    }

    private fun onItemClick(product: OrderDetailsProduct, view: View) {
        // The position is read when the click happens, not when the row is bound, so it reflects
        // where the row sits at tap time.
        clickListener.onProductClick(product, adapterPosition)
    }

    private fun onDepositClick(view: View) {
        clickListener.onEmptyAction()
    }

    private fun bindDepositCharge(depositCharge: String?) {
        // A null argument hides the label and returns before any text or click listener is set.
        binding.depositCharge.depositChargeLabel.run {
            if (depositCharge == null) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE

            val content = itemView.context.getString(R.string.product_deposit_charge, depositCharge)
            // The content description wraps the already formatted label text in a second string,
            // so accessibility services read a fuller description than the visible text.
            val description = itemView.context.getString(R.string.product_deposit_charge_description, content)

            text = content
            contentDescription = description
            // Tapping the label reports onEmptyAction rather than a product click.
            setOnClickListener { onDepositClick(it) }
        }
    }

    private fun bindImage(imageUrl: String, placeholder: Drawable) {
        binding.productImage.loadImage(imageUrl, placeholder, false)
    }

    fun clearImage() {
        binding.productImage.setImageDrawable(null)
    }

    private fun bindLeadTime(leadTime: Int) {
        binding.productLeadTime.setLeadTime(leadTime)
    }

    private fun bindNote(note: String?, personalisedMessage: String?) {
        // The note row is hidden only when both note and personalised message are null; otherwise
        // it shows one of them.
        if (note == null && personalisedMessage == null) {
            binding.noteContainer.setGone()
            return
        }
        binding.noteContainer.setVisible()

        // A non-null note takes priority over the personalised message. For example, the note "No
        // onions" with a message also set yields the note string filled with "No onions". The pair
        // holds the format resource and its argument.
        val productNote = note?.let { R.string.order_details_product_note to it }
            ?: (R.string.order_details_product_personalised_message to personalisedMessage)

        // formatWithTypefaces receives a medium and a light font to style parts of the formatted
        // text.
        binding.noteLabel.text = SearchHighlighter.formatWithTypefaces(
            itemView.context.getString(productNote.first, productNote.second),
            itemView.context,
            R.font.gill_sans_nova_medium,
            R.font.gill_sans_nova_light
        )
    }

    private fun bindOptionalRow(isVisible: Boolean) {
        binding.personalisedLabel.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun bindName(isPromotion: Boolean, name: String) {
        binding.productName.apply {
            // A visible promotion limits the name to one line; otherwise it gets two.
            maxLines = when (isPromotion) {
                true -> 1
                else -> 2
            }
            text = name
        }
    }

    private fun bindPrice(price: String, priceTextColor: Int) {
        binding.productPrice.visibility = when {
            // A blank price, meaning empty or whitespace-only, hides the view, but its text and
            // colour are still set.
            price.isNotBlank() -> View.VISIBLE
            else -> View.GONE
        }

        binding.productPrice.setTextColor(getColor(itemView.context, priceTextColor))
        binding.productPrice.text = price
    }

    private fun bindPricePerUnit(displayPriceOrSize: String) {
        binding.pricePerUnit.visibility = when {
            displayPriceOrSize.isNotBlank() -> View.VISIBLE
            else -> View.GONE
        }
        binding.pricePerUnit.text = displayPriceOrSize
    }

    private fun bindQuantity(quantityAmount: String) {
        binding.productQuantity.text = binding.root.context.getString(R.string.order_details_product_qty, quantityAmount)
    }

    private fun bindPromotion(isRalteZoPromotion: Boolean, isPromotion: Boolean, promotionDescription: SpannableStringBuilder) {
        // The promotion icon and the description are toggled independently, so either can appear
        // without the other.
        binding.ralteZoPromotionIcon.visibility = when (isRalteZoPromotion) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        binding.productPromotionDescription.visibility = when (isPromotion) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.productPromotionDescription.text = promotionDescription
    }

    private fun bindServings(servings: CachedServings) {
        binding.productServings.setServings(servings)
    }

    private fun bindEntertaining(isEntertaining: Boolean) {
        // Entertaining products use margin_xx_small above the quantity, and others use
        // default_six_dp, converted to whole pixels.
        val size = when (isEntertaining) {
            true -> R.dimen.margin_xx_small
            else -> R.dimen.default_six_dp
        }
        binding.productQuantity.setTopMargin(itemView.resources.getDimensionPixelSize(size))
    }

    /**
     * Content and loading views are always toggled as a pair, so exactly one of them is visible.
     */
    private fun showProductContent(binding: OrderDetailsProductListItemBinding) {
        binding.loadingView.root.setGone()
        binding.contentView.setVisible()
    }

    private fun showProductLoading(binding: OrderDetailsProductListItemBinding) {
        binding.loadingView.root.setVisible()
        binding.contentView.setGone()
    }

    fun bind(element: OrderDetailItem.Products) {
        // Any Products subtype other than ProductItem counts as loading, and the product fields
        // are left unbound.
        when (element) {
            is OrderDetailItem.Products.ProductItem -> {
                showProductContent(binding)
                bindProduct(element.product)
            }
            else -> showProductLoading(binding)
        }
    }
}
