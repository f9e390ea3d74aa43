/*
 * Adapts an order product to the product card view model used when shopping from a past order. The
 * order quantity and the conflict and stock flags are read once at construction. The price text,
 * top margin and enabled state are derived from them. An item is disabled when it has out-of-stock
 * conflicts, or when it has conflicts and one of them prohibits changing the quantity.
 */
package app.trolley.content

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.extensions2.stripParentheses
import app.formatting.ProductTextFormatter
import app.mapping.toSharedQuantity
import com.alrato.database.feature.conflict.CachedAction
import com.alrato.groceries.R
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.sdk.domain.core.product.Quantity
import product.card.ProductViewModel

class ShopFromOrderProductItem(orderProduct: OrderProduct, context: Context) : ProductViewModel(
    product = orderProduct.product,
    context = context
) {

    private val quantity: Quantity = orderProduct.orderQuantity
    /**
     * Compared without case against the localized per-kg string on each read; false when the size
     * description is null.
     */
    private val isPerKg: Boolean
        get() = product.sizeDescription
            ?.equals(context.getString(R.string.product_size_per_kg), ignoreCase = true)
            ?: false
    private val weighted = orderProduct.hasConflicts
    private val hasQuantityConflict =
        orderProduct.product.conflicts.any { it.hasProhibitedAction(CachedAction.CHANGE_QUANTITY) }
    private val unavailable = orderProduct.hasOutOfStockConflicts
    /**
     * Example: unavailable false, weighted true and a conflict prohibiting CHANGE_QUANTITY gives
     * enabled false.
     */
    private val enabled = !(unavailable || (weighted && hasQuantityConflict))

    val name: String? = orderProduct.product.brandName

    /**
     * Reports the out-of-stock flag.
     */
    override val isProductEnriched: Boolean get() = unavailable

    fun formattedOrderQuantity(): SpannableString? {
        return ProductTextFormatter.formatOrderQuantity(
            context,
            quantity.toSharedQuantity(),
            false
        )
    }

    override val priceSpannable: SpannableStringBuilder get() {
        // Available per-kg products show the estimate text, or empty when there is none; other
        // available products show the default price; unavailable products prefer the estimate and
        // fall back to the default.
        val price = when {
            product.isAvailable -> {
                when (isPerKg) {
                    true -> format.orEmpty()
                    false -> priceDefault
                }
            }
            else -> format ?: priceDefault
        }
        return SpannableStringBuilder(price)
    }

    /**
     * Null when there is no estimate text.
     */
    private val format
        get() = estimateText?.stripParentheses()

    fun getMarginTop(): Float {
        // Entertaining products get the smaller extra-small margin.
        return if (isEntertaining) {
            context.resources.getDimension(R.dimen.margin_xx_small)
        } else {
            context.resources.run { getDimension(R.dimen.shop_from_order_product_pod_price_margin_top) }
        }
    }

    val isEnabled: Boolean
        get() = enabled
}
