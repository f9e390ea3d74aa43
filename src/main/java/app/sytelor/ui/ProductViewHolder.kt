/*
 * Renders one product row from a ProductItem. For non-content items, bind shows a loading shimmer.
 * For ProductContent, it builds a ShopFromOrderProductItem, fills the labels, badges and buttons
 * from it, and then reveals the content. The holder also implements ProductListListener by
 * forwarding each callback to the listener it was given, so it can hand itself to the trolley
 * quantity view and to conflict click callbacks. Taps become listener calls through throttled
 * click streams and click listeners attached during binding. setTrolleyItemId, setTrolleyQuantity
 * and setFavourite update an already bound row in place.
 */
package app.sytelor.ui

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.badge.TextBindingAdapters
import app.databinding.SyteLorProductBinding
import app.extensions2.getColor as getColorCompat
import app.extensions2.loadImage
import app.mapping.orZeroQuantity
import app.mapping.toSharedQuantity
import app.product2.ProductQuantityViewModel
import app.search4.ConflictInformationViewStateProvider
import app.snackbar.helpers.getDrawableCompat
import helpers.setTopMargin
import app.trolley.content.IdentifiedItem
import app.trolley.content.ProductItem
import app.trolley.content.ShopFromOrderProductItem
import app.trolley.list.ProductListListener
import app.view.clicks.clicksThrottle
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.groceries.R
import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.sdk.domain.core.product.Quantity

/**
 * Instances are built only through the secondary constructor, which inflates the layout.
 * isConflictsScreen is kept here and inverted before it is passed to the conflict state provider
 * in showConflicts.
 */
internal class ProductViewHolder private constructor(
    private val binding: SyteLorProductBinding,
    private val listener: ProductListListener,
    private val isConflictsScreen: Boolean,
    private val conflictInformationViewStateProvider: ConflictInformationViewStateProvider
) : BaseInformationViewHolder(binding.root), ProductListListener {

    /**
     * Inflates with attachToRoot set to false, because RecyclerView attaches item views itself.
     */
    constructor(
        parent: ViewGroup,
        listener: ProductListListener,
        isConflictsScreen: Boolean,
        conflictInformationViewStateProvider: ConflictInformationViewStateProvider
    ) : this(
        SyteLorProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        listener,
        isConflictsScreen,
        conflictInformationViewStateProvider
    )

    /**
     * Replaced with a new instance on every ProductContent bind. setFavourite reads it, so calling
     * setFavourite before any content bind throws an uninitialized-property error.
     */
    private lateinit var productViewModel: ShopFromOrderProductItem

    /**
     * Hides the label when the count is zero but still sets the plural text, so the text is
     * refreshed on every bind. For example, 3 selects the plural form for 3 and fills it with "3".
     */
    private fun showEntertainingAvailability(leadTime: Int) {
        val entertainingAvailability = binding.leadTime

        val numberOfDays = leadTime
        entertainingAvailability.visibility = if (numberOfDays != 0) View.VISIBLE else View.GONE
        entertainingAvailability.text =
            entertainingAvailability.resources.getQuantityString(
                R.plurals.product_entertaining_availability,
                numberOfDays,
                numberOfDays.toString()
            )
    }

    private fun showSpannedQuantity(spannedQuantity: SpannableString?) {
        binding.orderQuantity.text = spannedQuantity
    }

    private fun showPersonalisedCake(isPersonalisedCake: Boolean) {
        binding.personaliseLabel.root.visibility = if (isPersonalisedCake) View.VISIBLE else View.GONE
    }

    /**
     * Hides the price when blank. The colour argument is a colour resource id resolved against the
     * item's context. The float margin is truncated, so 12.9 gives a top margin of 12.
     */
    private fun showPrice(price: String, priceTextColor: Int, priceMarginTop: Float) {
        with(binding.price) {
            visibility = if (price.isBlank()) View.GONE else View.VISIBLE
            text = price
            setTextColor(itemView.context.getColorCompat(priceTextColor))
            setTopMargin(priceMarginTop.toInt())
        }
    }

    private fun showPriceQualifier(displayPriceQualifier: SpannableStringBuilder) {
        with(binding.priceQualifier) {
            text = displayPriceQualifier
            visibility = if (displayPriceQualifier.isBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shown only when the flag is set and the text is non-blank; the text is assigned either way.
     */
    private fun showPromotion(isPromotion: Boolean, promotionDescription: String) {
        with(binding.promotionDescription) {
            text = promotionDescription
            visibility = if (promotionDescription.isBlank() || !isPromotion) View.GONE else View.VISIBLE
        }
    }

    /**
     * Visibility follows nullness, yet the binding adapter is still called when the value is null.
     */
    private fun showServings(servings: CachedServings?) {
        with(binding.servings) {
            visibility = if (servings != null) View.VISIBLE else View.GONE
            TextBindingAdapters.setServingsText(this, servings)
        }
    }

    /**
     * The product code doubles as the category id handed to onCategoryClick. A non-empty code with
     * an out-of-stock conflict, a fixed quantity and no resolution conflicts shows the button;
     * failing any one condition hides it. A click listener from an earlier bind is not cleared
     * when the button is hidden, but a gone view receives no taps.
     */
    private fun bindSimilarButton(orderProduct: OrderProduct) {
        // The button is only offered when there is something to look up similar products for.
        val categoryId = orderProduct.productCode?.takeIf {
            it.isNotEmpty() && orderProduct.hasOutOfStockConflicts && !orderProduct.product.allowsQuantityChange && !orderProduct.product.hasResolutionConflicts
        }

        with(binding.viewSimilar) {
            visibility = if (categoryId != null) View.VISIBLE else View.GONE
            if (categoryId != null) setOnClickListener { onCategoryClick(categoryId) }
        }
    }

    /**
     * showContent and showShimmer are exact opposites over the loading view and the content
     * wrapper, so exactly one of them is visible after either call.
     */
    private fun showContent(productBinding: SyteLorProductBinding) {
        productBinding.loadingView.root.visibility = View.GONE
        productBinding.contentWrapper.visibility = View.VISIBLE
    }

    private fun showShimmer(productBinding: SyteLorProductBinding) {
        productBinding.loadingView.root.visibility = View.VISIBLE
        productBinding.contentWrapper.visibility = View.GONE
    }

    /**
     * A hidden badge with amount 2 becomes visible together with its overlay, and a visible badge
     * with amount 0 is hidden with it. A negative amount on a hidden badge changes nothing. The
     * quantity is pushed to the badge in every case, animated only when asked.
     */
    private fun updateAddToTrolleyBadge(
        quantity: UiQuantity,
        playScaleAnimation: Boolean
    ) {
        // Only toggle the badge when it moves between empty and non-empty.
        val shouldUpdateTheButton = !binding.addToTrolleyBadge.isVisible && quantity.amount > 0 ||
            binding.addToTrolleyBadge.isVisible && quantity.amount == 0F

        if (shouldUpdateTheButton) {
            val showAddToTrolleyButton = quantity.amount > 0
            binding.addToTrolleyBadge.visibility = if (showAddToTrolleyButton) View.VISIBLE else View.GONE
            binding.addToTrolleyBadgeOverlay.visibility = if (showAddToTrolleyButton) View.VISIBLE else View.GONE
        }
        binding.addToTrolleyBadge.setQuantity(quantity, playScaleAnimation)
    }

    private fun setOrderQuantityVisible(showQuantity: Boolean) {
        binding.orderQuantity.visibility = if (showQuantity) View.VISIBLE else View.GONE
    }

    /**
     * Order matters here. productViewModel is assigned first because every later step reads it,
     * while listeners and conflicts are bound last from the raw OrderProduct. Each bind builds a
     * fresh view model from the product and the context.
     */
    private fun bindProduct(information: ProductItem.ProductContent) {
        with(information) {
            productViewModel = ShopFromOrderProductItem(product, itemView.context)

            bindTrolleyButton(product, productViewModel)
            bindSimilarButton(product)
            showProductImage(productViewModel.isProductEnriched, productViewModel.brandNameText)
            // The default quantity, passed through orZeroQuantity, sets the badge without
            // animation; setTrolleyQuantity is the animated path.
            bindQuantity(
                productViewModel.product.defaultQuantity.orZeroQuantity()
            )
            showProductName(productViewModel.productName)
            setFavouriteState(productViewModel.getFavourite().get())
            showLoyaltyPromotionIcon(productViewModel.isMultiBuy)
            productViewModel.run {
                // The string template turns whatever promotionTextField holds into a String before
                // showPromotion checks it for blankness.
                showPromotion(getPromotionVisible().get(), "${promotionTextField.get()}")
            }
            showEntertainingBadge(productViewModel.isEntertaining)
            showEntertainingAvailability(productViewModel.trolleyCount)
            showServings(productViewModel.servings)
            showPersonalisedCake(productViewModel.isSoldLoose)
            showPrice(
                productViewModel.displayName,
                productViewModel.promotionColorRes,
                productViewModel.getMarginTop()
            )
            showPriceQualifier(productViewModel.priceSpannable)
            showDepositCharge(productViewModel.name)

            // The order quantity label uses the same isEnabled rule as the trolley quantity view
            // in bindTrolleyButton.
            setOrderQuantityVisible(productViewModel.isEnabled)
            showSpannedQuantity(productViewModel.formattedOrderQuantity())

            bindClickListeners(product)
            showConflicts(product.conflicts)
        }
    }

    /**
     * The quantity view receives this holder as its listener, so its callbacks reach the injected
     * listener through the forwarding overrides. The view model captures adapterPosition as it
     * stands at bind time.
     */
    private fun bindTrolleyButton(
        orderProduct: OrderProduct,
        productViewModel: ShopFromOrderProductItem,
    ) {
        with(binding.trolleyQuantity) {
            bind(
                this@ProductViewHolder,
                ProductQuantityViewModel(
                    itemView.context,
                    orderProduct.product,
                    adapterPosition
                )
            )
            visibility = if (productViewModel.isEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun bindQuantity(quantity: Quantity) = updateAddToTrolleyBadge(quantity.toSharedQuantity(), false)

    /**
     * CheckResult is suppressed because the returned subscriptions are not kept. The positions
     * inside the lambdas are read when the click happens, not at bind time.
     */
    @SuppressLint("CheckResult")
    private fun bindClickListeners(orderProduct: OrderProduct) {
        binding.favouriteIcon.clicksThrottle().subscribe {
            // For an available product the tap calls onProductClick; otherwise the same tap calls
            // onIncreaseQuantity.
            if (orderProduct.isAvailable) {
                onProductClick(orderProduct.product)
            } else {
                onIncreaseQuantity(orderProduct.product, adapterPosition)
            }
        }

        binding.contentWrapper.clicksThrottle().subscribe {
            onDecreaseQuantity(orderProduct.product, adapterPosition)
        }

        binding.depositCharge.text.setOnClickListener { onResolveAll() }
    }

    /**
     * The flag only dims the image to half opacity. The image is loaded in both cases, with the
     * placeholder drawable passed to loadImage.
     */
    private fun showProductImage(soldOut: Boolean, imageUrl: String) {
        with(binding.productImage) {
            alpha = when (soldOut) {
                true -> .5f
                else -> 1f
            }
            loadImage(
                imageUrl,
                context.getDrawableCompat(R.drawable.non_food_placeholder)
            )
        }
    }

    private fun showLoyaltyPromotionIcon(isRalteZoPromotion: Boolean) {
        if (isRalteZoPromotion) {
            binding.ralteZoPromotionIcon.visibility = View.VISIBLE
        } else {
            binding.ralteZoPromotionIcon.visibility = View.GONE
        }
    }

    private fun showProductName(name: String) {
        with(binding.name) {
            text = name
            visibility = if (name.isBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Only the first conflict is rendered. With an empty list the view is hidden and keeps its
     * previous state. The second argument is true everywhere except on the conflicts screen, and
     * the click callback routes through onConflictClick to the listener.
     */
    private fun showConflicts(conflicts: List<CachedConflict>) {
        binding.conflictMessageView.visibility = if (conflicts.isNotEmpty()) View.VISIBLE else View.GONE
        val conflict = conflicts.firstOrNull() ?: return
        binding.conflictMessageView.setState(
            conflictInformationViewStateProvider.stateFor(
                conflict,
                !isConflictsScreen
            ) { onConflictClick(conflict) }
        )
    }

    /**
     * A null charge hides the label and stops. Otherwise the charge is formatted into the label
     * text, and that text is wrapped by a second string to form the content description.
     */
    private fun showDepositCharge(depositCharge: String?) {
        val depositChargeLabelView = binding.depositCharge.text
        depositChargeLabelView.visibility = if (depositCharge != null) View.VISIBLE else View.GONE
        if (depositCharge == null) return

        val accessible = itemView.context.getString(R.string.product_deposit_charge, depositCharge)

        val depositChargeContentDescription = itemView.context.getString(R.string.product_deposit_charge_description, accessible)
        depositChargeLabelView.apply {
            text = accessible
            contentDescription = depositChargeContentDescription
        }
    }

    private fun showEntertainingBadge(isEntertaining: Boolean) {
        binding.entertainingBadge.root.visibility = if (isEntertaining) View.VISIBLE else View.GONE
    }

    /**
     * The content description and the drawable flip together, so both always describe the same
     * state.
     */
    private fun setFavouriteState(isFavourite: Boolean) {
        with(binding.favouriteIcon) {
            contentDescription = if (isFavourite) context.getString(R.string.remove_from_favourites) else context.getString(
                R.string.add_to_favourites
            )

            val drawable = if (isFavourite) {
                context.getDrawableCompat(R.drawable.ic_favourited_shop_from_this_order)
            } else {
                context.getDrawableCompat(R.drawable.ic_favourite_shop_from_this_order)
            }
            setImageDrawable(drawable)
        }
    }

    /**
     * Items that are not a ProductItem leave the row untouched. Any other ProductItem shows the
     * shimmer without clearing earlier content, which stays in the hidden wrapper.
     */
    override fun bind(information: IdentifiedItem) {
        if (information !is ProductItem) return

        if (information is ProductItem.ProductContent) {
            bindProduct(information)
            showContent(binding)
        } else {
            showShimmer(binding)
        }
    }

    /**
     * This and the other ProductListListener overrides forward their arguments unchanged to the
     * injected listener, which lets the holder act as the listener for its child views.
     */
    override fun onQuantityChanged(product: Product, quantity: Quantity, index: Int) {
        listener.onQuantityChanged(product, quantity, index)
    }

    override fun onResolveAll() {
        listener.onResolveAll()
    }

    /**
     * Updates the view model and the icon together; requires a prior ProductContent bind.
     */
    fun setFavourite(isFavourite: Boolean) {
        productViewModel.setFavourite(isFavourite)
        setFavouriteState(isFavourite)
    }

    override fun onIncreaseQuantity(product: Product, position: Int) {
        listener.onIncreaseQuantity(product, position)
    }

    override fun onDecreaseQuantity(product: Product, position: Int) {
        listener.onDecreaseQuantity(product, position)
    }

    override fun onCategoryClick(categoryId: String) = listener.onCategoryClick(categoryId)

    override fun onProductRemoved(product: Product, index: Int) {
        listener.onProductRemoved(product, index)
    }

    override fun onQuantityUpdated(product: Product, quantity: Quantity, state: MessageMode, index: Int) {
        listener.onQuantityUpdated(product, quantity, state, index)
    }

    /**
     * Forwards the id to the trolley quantity view without touching the badge.
     */
    fun setTrolleyItemId(id: Long) {
        with(binding.trolleyQuantity) {
            setProductId(id)
        }
    }

    /**
     * Unlike bindQuantity, this animates the badge, then passes the same quantity on to the
     * trolley quantity view.
     */
    fun setTrolleyQuantity(quantity: Quantity) {
        updateAddToTrolleyBadge(quantity.toSharedQuantity(), true)

        with(binding.trolleyQuantity) {
            setQuantity(quantity)
        }
    }

    override fun onConflictClick(conflict: CachedConflict) {
        listener.onConflictClick(conflict)
    }

    override fun onProductClick(product: Product) {
        listener.onProductClick(product)
    }

    override fun onProductInfoClick(product: Product) {
        listener.onProductInfoClick(product)
    }
}
