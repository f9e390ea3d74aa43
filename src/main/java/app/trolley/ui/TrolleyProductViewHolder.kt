/*
 * Shows one trolley row for a product whose offer no longer applies, and sends its quantity and
 * remove taps to the shared ProductQuantityCallbacks. bind converts the trolley item details into
 * a Product and stores a ProductOfferState as the binding's viewModel. It then sets the badge, the
 * quantity button and the remove click from that Product. After binding, bindQuantity pushes later
 * quantity changes with a scale animation. setTemporarilyRemoved changes a flag on the stored
 * viewModel, so it has no effect before bind has run.
 */
package app.trolley.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.cache.mapping.cachedToPrice
import callbacks.ProductQuantityCallbacks
import app.databinding.InvalidOfferProductListItemBinding
import app.mapping.PriceMapper
import app.mapping.toProduct
import app.mapping.toSharedQuantity
import app.offers4.ProductOfferState
import app.product2.ProductQuantityViewModel
import trolley.offers.InvalidOfferProduct
import app.view.clicks.ViewClickThrottle.clicksThrottle
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.sdk.domain.core.product.Quantity

/**
 * The primary constructor is private, so code outside the class creates rows through the
 * parent-based constructor below.
 */
internal class TrolleyProductViewHolder private constructor(
    private val binding: InvalidOfferProductListItemBinding,
    private val quantityButtonListener: ProductQuantityCallbacks
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates the row without attaching it to the parent, because RecyclerView attaches item
     * views itself.
     */
    constructor(parent: ViewGroup, quantityButtonListener: ProductQuantityCallbacks) : this(
        InvalidOfferProductListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        quantityButtonListener
    )

    /**
     * Used during bind, so the badge updates without the scale animation; animated updates come
     * through bindQuantity.
     */
    private fun updateQuantity(quantity: UiQuantity) {
        updateAddToTrolleyBadge(quantity, false)
    }

    private fun bindRemoveClick(product: Product) {
        binding.productRemoveFromTrolley
            .clicksThrottle().subscribe {
                // Each throttled tap reports an amount of 0 in the product's default units.
                // absoluteAdapterPosition is read inside the lambda when the tap happens, not at
                // bind time, so it follows later moves of the row.
                quantityButtonListener.onQuantityChanged(
                    product,
                    Quantity(
                        amount = 0f,
                        unitsOfMeasure = product.defaultQuantity.unitsOfMeasure
                    ),
                    absoluteAdapterPosition
                )
            }
    }

    private fun bindDepositCharge(depositCharge: String?) {
        val label = binding.infoBinding.depositChargeLabel

        // The label is hidden when there is no charge, so a recycled row does not keep an earlier
        // product's text.
        label.isVisible = depositCharge != null

        if (depositCharge == null) return

        val depositChargeText = itemView.context.getString(
            R.string.product_deposit_charge, depositCharge
        )

        // The accessibility description wraps the already formatted charge text, so the visible
        // text and the spoken text carry the same amount.
        val depositChargeDescription = itemView.context.getString(
            R.string.product_deposit_charge_description, depositChargeText
        )

        label.text = depositChargeText
        label.contentDescription = depositChargeDescription
    }

    private fun bindEntertaining(isEntertaining: Boolean) {
        binding.titleBinding.root.isVisible = isEntertaining
    }

    private fun bindQuantityButton(product: Product) {
        // Unlike the remove click, the adapter position here is captured once, when the row is
        // bound.
        binding.quantityButton.bind(
            quantityButtonListener,
            ProductQuantityViewModel(binding.root.context, product, absoluteAdapterPosition)
        )
    }

    private fun bindProduct(
        product: InvalidOfferProduct,
        isLastPosition: Boolean
    ) {
        val productDetail = product.trolleyItemDetails.productDetail
        val context = itemView.context

        // A row without product detail still binds, using an empty qualifier and an empty name.
        val displayPriceQualifier = productDetail?.displayPriceQualifier ?: ""

        val name = productDetail?.name ?: ""
        val nonOfferPrice = PriceMapper.formatCachedPrice(productDetail?.currentSaleUnitPrice?.price)
        // When the trolley item has no display price, the promotion price falls back to the same
        // formatted sale price as nonOfferPrice, so both fields show the same value.
        val displayPrice = product.trolleyItemDetails.displayPrice
            ?: PriceMapper.formatCachedPrice(productDetail?.currentSaleUnitPrice?.price)

        // A row with no trolley item is treated as having no local changes.
        val hasLocalChanges = product.trolleyItemDetails.trolleyItem?.hasLocalChanges ?: false

        val promotion = productDetail?.promotion
        val urls = productDetail?.productImageUrls
        val isGroup = product.isGroup
        val isFirstOnGroup = product.isFirstFromGroup
        val isLastOnGroup = product.isLastFromGroup
        val shouldShowDivider = !isLastPosition
        val isEntertaining = product.trolleyItemDetails.isEntertaining
        // A missing lead time is passed on as 0.
        val leadTime = product.trolleyItemDetails.leadTime ?: 0
        val servings = product.trolleyItemDetails.servings
        val depositCharge = product.trolleyItemDetails.depositCharge?.cachedToPrice()
        val reason = product.reason

        binding.viewModel = ProductOfferState(
            context = context,
            name = name,
            price = nonOfferPrice,
            promotionPrice = displayPrice,
            displayPriceQualifier = displayPriceQualifier,
            hasLocalChanges = hasLocalChanges,
            promotion = promotion,
            productImageUrls = urls,
            isGroup = isGroup,
            isFirstOnGroup = isFirstOnGroup,
            isLastOnGroup = isLastOnGroup,
            shouldShowDivider = shouldShowDivider,
            isEntertaining = isEntertaining,
            leadTime = leadTime,
            servings = servings,
            depositCharge = depositCharge,
            reason = reason
        )
    }

    /**
     * Visibility changes only on a transition, while setQuantity runs on every call. For example,
     * a hidden badge with amount 2 is shown, and a visible badge with amount 0 is hidden. A
     * visible badge with amount 3 keeps its visibility, and a hidden badge with amount 0 stays
     * hidden.
     */
    private fun updateAddToTrolleyBadge(
        quantity: UiQuantity,
        playScaleAnimation: Boolean
    ) {
        val isCurrentlyVisible = binding.addToTrolleyBadge.isVisible == true
        val isQuantityGreaterThanZero = quantity.amount > 0

        val shouldBeVisible = when {
            !isCurrentlyVisible && isQuantityGreaterThanZero -> true
            isCurrentlyVisible && quantity.amount == 0f -> false
            else -> null
        }

        if (shouldBeVisible != null) {
            //Changes the state between the quantity / add button,
            // depending if quantity is greater than 0
            binding.addToTrolleyBadge.isVisible = shouldBeVisible
            // The overlay always takes the same visibility as the badge.
            binding.addToTrolleyBadgeOverlay.isVisible = shouldBeVisible
        }

        binding.addToTrolleyBadge.setQuantity(quantity, playScaleAnimation)
    }

    fun bind(
        product: InvalidOfferProduct,
        isLastPosition: Boolean
    ) {
        // shouldAdjustQuantity follows the item's isPersistDefault flag. The resulting Product
        // drives the badge, the quantity button and the remove click, while bindProduct reads the
        // raw trolley details directly.
        val item = product.trolleyItemDetails
            .toProduct(
                shouldAdjustQuantity = product.trolleyItemDetails.isPersistDefault
            )

        bindProduct(product, isLastPosition)
        bindEntertaining(product.trolleyItemDetails.isEntertaining)
        updateQuantity(item.defaultQuantity.toSharedQuantity())
        bindDepositCharge(item.brandName)
        bindQuantityButton(item)
        bindRemoveClick(item)
    }

    /**
     * Applies a quantity change after binding: the badge animates, and the quantity button is set
     * to the same amount.
     */
    fun bindQuantity(quantity: Quantity) {
        updateAddToTrolleyBadge(quantity.toSharedQuantity(), true)

        binding.quantityButton.setQuantity(quantity)
    }

    fun setTemporarilyRemoved(wasTemporaryRemoved: Boolean) {
        // Does nothing while no viewModel has been bound; otherwise sets temporaryRemoved on the
        // bound ProductOfferState.
        binding.viewModel?.temporaryRemoved?.set(wasTemporaryRemoved)
    }
}
