/*
 * Renders one product row of a RecyclerView list, showing a loading shimmer for placeholder items
 * and full product content for content items. bind sends content items to bindProduct, which
 * builds a ProductViewModel and a ProductQuantityViewModel from the Product and passes their
 * fields to small bind helpers, each setting the text, visibility, colour or drawable of one part
 * of the inflated layout. The current view model is kept so setFavourite can update it later, and
 * recycle clears it. Taps go to the optional ProductListCallbacks; the quantity control is wired
 * to ProductQuantityCallbacks. Tag chips are drawn in a posted task, and the labels shown are
 * reported through onProductSeen.
 */
package app.productlist.adapter

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.groceries.R
import com.alrato.groceries.features.product.main.fragments.model.UiProductTag
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.ProductBadge
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.sdk.domain.core.product.Quantity

import app.databinding.ProductListFragmentItemBinding
import app.databinding.ProductTagBinding

import app.extensions2.loadImage

import app.formatting.ImageUrlSelector

import app.mapping.toSharedQuantity
import app.mapping.toLineItem

import app.promotion.navigation.PromotionData

import app.product2.ProductQuantityViewModel

import app.snackbar.helpers.getDrawableCompat
import app.view.setGone
import app.view.setLeftCompoundDrawable
import app.view.setVisible
import androidx.core.view.updateLayoutParams
import helpers.setTopMargin

import app.search4.ConflictInformationViewStateProvider

import app.view.clicks.clicksThrottle

import colors.resolveColor

import io.reactivex.rxjava3.core.Observable

import view.click.clicks

import product.card.ProductViewModel

import callbacks.ProductListCallbacks
import callbacks.ProductQuantityCallbacks

import search.list.SearchListItem

/**
 * The private constructor takes an already inflated binding. Both listeners are nullable: without
 * ProductListCallbacks no click handlers are bound, and without ProductQuantityCallbacks the
 * quantity control is not bound.
 */
class ProductViewHolder private constructor(
    private val showSimilarProductsNavigation: Boolean,
    private val listener: ProductListCallbacks?,
    private val trolleyListener: ProductQuantityCallbacks?,
    private val binding: ProductListFragmentItemBinding,
    private val conflictInformationViewStateProvider: ConflictInformationViewStateProvider,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    constructor(
        parent: ViewGroup,
        showSimilarProductsNavigation: Boolean,
        listener: ProductListCallbacks?,
        trolleyListener: ProductQuantityCallbacks?,
        conflictInformationViewStateProvider: ConflictInformationViewStateProvider,
    ) : this(
        showSimilarProductsNavigation = showSimilarProductsNavigation,
        listener = listener,
        trolleyListener = trolleyListener,
        binding =
            ProductListFragmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        conflictInformationViewStateProvider = conflictInformationViewStateProvider,
    )

    /**
     * Replaced on every content bind and cleared by recycle; bindClicks reads the product from it
     * and setFavourite updates it.
     */
    private var productViewModel: ProductViewModel? = null

    /**
     * After each call exactly one of the divider and the conflict view is visible: a conflict
     * hides the divider and shows the conflict view, no conflict does the reverse.
     */
    private fun bindConflict(
        lineNumber: String,
        conflict: CachedConflict?,
    ) {
        if (conflict != null) {
            binding.divider.setGone()
            val conflictInformationView = binding.conflictInformationView

            conflictInformationView.setState(
                conflictInformationViewStateProvider.viewStateFor(conflict) {
                    // With no listener the conflict view's action does nothing.
                    listener?.onLineNumberSelected(lineNumber)
                },
            )
            conflictInformationView.setVisible()
        } else {
            binding.conflictInformationView.setGone()
            binding.divider.setVisible()
        }
    }

    /**
     * A null charge hides the view and returns early, leaving its old text in place but hidden.
     */
    private fun bindDepositCharge(depositCharge: String?) {
        val productDepositChargeTextView = binding.depositCharge.text
        productDepositChargeTextView.isVisible = depositCharge != null

        if (depositCharge == null) {
            return
        }

        // The raw value is formatted once for display, then that formatted string is wrapped in a
        // longer description used as the accessibility label.
        val productDepositCharge =
            itemView.context.getString(
                R.string.product_deposit_charge,
                depositCharge,
            )
        val productDepositChargeLabel =
            itemView.context.getString(
                R.string.product_deposit_charge_description,
                productDepositCharge,
            )

        productDepositChargeTextView.text = productDepositCharge
        productDepositChargeTextView.contentDescription = productDepositChargeLabel
    }

    /**
     * Both the content description and the icon come from the same flag, so a favourite shows the
     * full icon with the "remove" label and a non-favourite the empty icon with the "add" label.
     */
    private fun bindFavourite(isFavourite: Boolean) {
        val favouriteProductImageView = binding.productFavourite
        favouriteProductImageView.contentDescription =
            if (isFavourite) {
                favouriteProductImageView.context.getString(R.string.remove_from_favourites)
            } else {
                favouriteProductImageView.context.getString(R.string.add_to_favourites)
            }
        val drawable =
            if (isFavourite) {
                favouriteProductImageView.context.getDrawableCompat(
                    R.drawable.ic_favourite_product_full,
                )
            } else {
                favouriteProductImageView.context.getDrawableCompat(
                    R.drawable.ic_favourite_product_empty,
                )
            }
        favouriteProductImageView.setImageDrawable(drawable)
    }

    /**
     * Visible only for lease products, the opposite of priceContainer in bindPrice, so one of the
     * two price areas shows.
     */
    private fun bindLeasePrice(
        isLease: Boolean,
        displayPrice: String?,
    ) {
        binding.hireInfo.run {
            isVisible = isLease
            text = displayPrice
        }
    }

    /**
     * Sold-out products are drawn at half opacity; the placeholder drawable is passed to loadImage
     * together with the URL.
     */
    private fun bindImage(
        isSoldOut: Boolean,
        imageUrl: String?,
    ) {
        val productImage = binding.productImage
        productImage.alpha = if (isSoldOut) .5f else 1f

        productImage.loadImage(imageUrl, productImage.context.getDrawableCompat(R.drawable.product_placeholder))
    }

    /**
     * priceTextColor is a colour resource, resolved against the item's context before being
     * applied.
     */
    private fun bindPrice(
        isLease: Boolean,
        price: String?,
        priceTextColor: Int,
        hasPriceQualifier: Boolean,
        displayPriceQualifier: SpannableStringBuilder,
    ) {
        binding.priceContainer.isVisible = isLease.not()
        binding.productPrice.text = price
        binding.productPrice.setTextColor(itemView.context.resolveColor(priceTextColor))
        val pricePerUnit = binding.productPricePerUnit
        pricePerUnit.isVisible = hasPriceQualifier
        pricePerUnit.text = displayPriceQualifier
    }

    /**
     * Zero hides the view, though its text is still set. The plural form follows the count: 1
     * picks the singular form and 3 the plural form, each filled with the number as text.
     */
    private fun bindLeadTime(leadTime: Int) {
        binding.productLeadTime.isVisible = leadTime != 0
        val leadTimeText = leadTime.toString()
        binding.productLeadTime.text =
            itemView.resources.getQuantityString(
                R.plurals.product_entertaining_availability,
                leadTime,
                leadTimeText,
            )
    }

    /**
     * productSizeVisibility is a raw View visibility value applied unchanged.
     */
    private fun bindProductSize(
        size: String?,
        productSizeVisibility: Int,
    ) {
        binding.productMeasure.text = size
        binding.productMeasure.visibility = productSizeVisibility
    }

    private fun bindName(name: String) {
        binding.productName.text = name
    }

    /**
     * Equal bounds use the single-value string, so min 4 and max 4 give the servings text with
     * "4"; min 2 and max 6 give the range text with "2" and "6".
     */
    private fun bindServings(servings: CachedServings?) {
        binding.productServings.isVisible = servings != null
        if (servings != null) {
            val min = servings.min.toString()
            val max = servings.max.toString()
            binding.productServings.text =
                if (min == max) {
                    itemView.context.getString(
                        R.string.product_entertaining_availability_servings,
                        min,
                    )
                } else {
                    itemView.context.getString(
                        R.string.product_entertaining_availability_serves_range,
                        min,
                        max,
                    )
                }
        }
    }

    /**
     * hidePromotion overrides all three visibility flags and blanks the text, so even a multi-buy
     * promotion shows nothing when it is set.
     */
    private fun bindPromotion(
        hidePromotion: Boolean,
        isRalteZoPromotion: Boolean,
        isPromotion: Boolean,
        promotionDescription: SpannableStringBuilder?,
    ) {
        binding.loyaltyPromotionIcon.isVisible = isRalteZoPromotion && !hidePromotion
        binding.productPromotionDescription.isVisible = isPromotion && !hidePromotion
        binding.promotionDescriptionBottomSpacing.isVisible = isPromotion && !hidePromotion
        binding.productPromotionDescription.text = if (hidePromotion) "" else promotionDescription
    }

    private fun bindRating(
        averageRating: Float,
        reviewCount: Int,
    ) {
        with(binding.reviewRatingBar) {
            setRating(averageRating)
            setReviews(reviewCount)
        }
    }

    /**
     * Entertaining rows get margin_medium above the divider and others margin_default, converted
     * to pixels before being applied.
     */
    private fun bindDividerMargin(isEntertaining: Boolean) {
        val marginTop =
            if (isEntertaining) {
                R.dimen.margin_medium
            } else {
                R.dimen.margin_default
            }
        binding.divider.setTopMargin(itemView.resources.getDimensionPixelSize(marginTop))
    }

    /**
     * Hides the loading layout and shows the content.
     */
    private fun hideShimmer(binding: ProductListFragmentItemBinding) {
        binding.loadingView.root.setGone()
        binding.contentView.setVisible()
    }

    /**
     * Shows the loading layout and hides the content.
     */
    private fun showShimmer(binding: ProductListFragmentItemBinding) {
        binding.loadingView.root.setVisible()
        binding.contentView.setGone()
    }

    /**
     * productViewModel must be assigned before bindClicks runs, because bindClicks reads the
     * product from it. adapterPosition is taken at bind time for the quantity view model.
     */
    private fun bindProduct(
        product: Product,
        displayEntertainingBadge: Boolean,
        onProductSeen: (List<String>?) -> Unit,
    ) {
        productViewModel = ProductViewModel(product, itemView.context, displayEntertainingBadge)
        val quantityButtonViewModel = ProductQuantityViewModel(itemView.context, product, adapterPosition)
        quantityButtonViewModel.isSelected = product.allowsQuantityChange

        // The non-null assertion rests on the assignment just above.
        productViewModel!!.apply {
            bindName(productName)
            bindImage(isProductEnriched, brandNameText)
            bindFavourite(getFavourite().get())
            bindLeasePrice(isLease, displayName)
            bindPrice(
                isLease = isLease,
                price = displayName,
                priceTextColor = promotionColorRes,
                hasPriceQualifier = isDescriptionMissing,
                displayPriceQualifier = priceSpannable,
            )
            bindTrolley(quantityButtonViewModel.quantity.toSharedQuantity())
            bindEntertainingBadge(isEntertainingVisible, statusCategory)
            bindPromotion(
                hidePromotion = isRestrictedItem,
                isRalteZoPromotion = isMultiBuy,
                isPromotion = getPromotionVisible().get(),
                promotionDescription = promotionTextField.get(),
            )
            bindProductSize(
                size = estimateText,
                productSizeVisibility = promotionVisibility,
            )
            bindLeadTime(leadTime = trolleyCount)
            bindServings(servings)
            bindRating(
                averageRating = averageRating,
                reviewCount = stockCount,
            )

            // Only the first conflict of the product is shown.
            bindConflict(product.lineNumber, product.conflicts.firstOrNull())

            bindQuantityButton(
                quantityButtonViewModel = quantityButtonViewModel,
                isSoldOut = isProductEnriched,
                canChangeQuantity = product.allowsQuantityChange,
                // "View similar" is offered only for out-of-stock items that cannot be changed or resolved
                categoryId =
                    product.lastCategoryId
                        ?.takeIf {
                            // An empty category id also yields null: a product with lastCategoryId
                            // "" gets no "View similar" button even when every other condition
                            // holds.
                            it.isNotEmpty() &&
                                showSimilarProductsNavigation &&
                                product.hasOutOfStockConflict &&
                                product.allowsQuantityChange.not() &&
                                product.hasResolutionConflicts.not()
                        },
            )

            bindDepositCharge(
                depositCharge = product.brandName,
            )

            bindDividerMargin(
                isEntertaining = isEntertaining,
            )

            // Click handlers are bound last, once productViewModel is in place.
            bindClicks(product.toLineItem())

            bindProductTags(uiTags, onProductSeen)
        }
    }

    /**
     * Posting defers rendering to the view's message queue, so by the time it runs the row may
     * have been detached, which renderProductTags checks.
     */
    private fun bindProductTags(
        productTags: List<UiProductTag>?,
        onProductSeen: (List<String>?) -> Unit,
    ) {
        binding.productTags.post {
            renderProductTags(productTags, onProductSeen)
        }
    }

    private fun renderProductTags(
        productTags: List<UiProductTag>?,
        onProductSeen: (List<String>?) -> Unit,
    ) {
        // A detached row renders nothing and does not call onProductSeen.
        if (!binding.root.isAttachedToWindow) {
            return
        }
        binding.productTags.removeAllViews()
        if (productTags.isNullOrEmpty()) {
            // A null list is reported as null and an empty list as an empty list, so the caller
            // can tell "no tag data" from "no tags".
            onProductSeen(productTags?.let { emptyList() })
            binding.productTags.setGone()
            return
        }

        // Each tag is inflated without attaching, tinted, given its icon (0 when none) and
        // measured with unspecified sizes. Every tag but the last gets an end margin: with three
        // tags, the first two get margin_xxx_small and the last none.
        val childViews =
            productTags
                .mapIndexed { index, uiProductTag ->
                    val tagBinding = ProductTagBinding.inflate(LayoutInflater.from(itemView.context), binding.productTags, false)
                    with(tagBinding) {
                        text.text = uiProductTag.label.resolve(itemView.context.resources)
                        text.background.setTint(itemView.context.getColor(uiProductTag.backgroundColor))
                        text.setLeftCompoundDrawable(uiProductTag.icon ?: 0)
                        if (index != productTags.lastIndex && productTags.size > 1) {
                            text.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginEnd = itemView.context.resources.getDimensionPixelSize(R.dimen.margin_xxx_small) }
                        }
                        text.measure(0, 0)
                    }
                    tagBinding.text
                }

        // Children are added only after all tags are built, so the container fills in one pass.
        binding.productTags.setVisible()
        childViews.forEach { binding.productTags.addView(it) }

        // Labels reported are those of the first childCount tags, resolved to strings the same way
        // they were displayed.
        onProductSeen(
            productTags
                .take(binding.productTags.childCount)
                .map { it.label.resolve(itemView.context.resources) },
        )
    }

    /**
     * Removes the root view's current click listener for placeholder rows.
     */
    private fun clearClickListener() {
        binding.root.setOnClickListener(null)
    }

    @SuppressLint("CheckResult")
    private fun bindTrolley(trolleyQuantity: UiQuantity) {
        // A positive amount makes the badge and its overlay fully opaque; zero or less makes them
        // transparent while still taking space in the layout.
        binding.addToTrolleyBadge.alpha =
            if (trolleyQuantity.amount > 0f) {
                1.0f
            } else {
                0f
            }
        binding.addToTrolleyBadgeOverlay.alpha =
            if (trolleyQuantity.amount > 0f) {
                1.0f
            } else {
                0f
            }

        binding.addToTrolleyBadge.setQuantity(trolleyQuantity, false)
    }

    /**
     * The entertaining badge and the marketing badge are set independently; the marketing badge is
     * shown only when a badge is given.
     */
    private fun bindEntertainingBadge(
        showEntertainingBadge: Boolean,
        badge: ProductBadge?,
    ) {
        binding.entertainingBadge.root.isVisible = showEntertainingBadge

        binding.marketingBadge.run {
            root.isVisible = badge != null

            badge?.let {
                text.setText(it.label.resolve(root.resources))
                // The badge's text size is a dimension resource applied in raw pixels, so
                // getDimension's pixel value is used unscaled.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(it.textSize))
                text.setTextColor(
                    itemView.context.resolveColor(it.textColor),
                )
                text.setBackgroundColor(
                    itemView.context.resolveColor(it.backgroundColor),
                )
            }
        }
    }

    /**
     * The quantity control is visible only when the product is not sold out and its quantity may
     * change. "View similar" is visible only when a category id is given, and only then gets a
     * click handler.
     */
    private fun bindQuantityButton(
        quantityButtonViewModel: ProductQuantityViewModel,
        isSoldOut: Boolean,
        canChangeQuantity: Boolean,
        categoryId: String?,
    ) {
        trolleyListener?.let {
            binding.productTrolley.bind(
                it,
                quantityButtonViewModel,
            )
        }

        binding.productTrolley.isVisible =
            isSoldOut.not() &&
            canChangeQuantity
        binding.viewSimilar.isVisible = categoryId != null

        categoryId?.let { id ->
            binding.viewSimilar.setOnClickListener {
                listener?.onCategorySelected(id)
            }
        }
    }

    /**
     * Nothing is bound without a listener. The product is read once here, so handlers act on the
     * product bound at this time.
     */
    private fun bindClicks(promotionLineItem: PromotionData) {
        val listener = listener ?: return
        val product = productViewModel?.product

        // Taps on the loyalty icon and on the promotion text are merged so either sends the same
        // line item to onAction.
        val promoClicks =
            Observable.merge(
                binding.loyaltyPromotionIcon.clicksThrottle(),
                binding.productPromotionDescription.clicksThrottle(),
            )
        promoClicks.subscribe { listener.onAction(promotionLineItem) }

        binding.productFavourite.clicks().subscribe {
            // The type check also rules out null, which is the value after recycle.
            if (product is Product) {
                // adapterPosition is read when the tap happens, not when the row was bound.
                listener.onProductClick(product, adapterPosition)
            }
        }

        binding.depositCharge.run {
            text.setOnClickListener {
                // Tapping the deposit charge text calls onRefresh.
                listener.onRefresh()
            }
        }

        binding.root.clicksThrottle().subscribe {
            if (product is Product) {
                listener.onProductAddClick(product, adapterPosition)
            }
        }
    }

    /**
     * Placeholders show the shimmer and drop the root click listener; content items hide it and
     * bind the product, with the item added to each onProductSeen report.
     */
    fun bind(
        item: SearchListItem.ProductItem,
        displayEntertainingBadge: Boolean,
        onProductSeen: (SearchListItem.ProductItem.Content, List<String>?) -> Unit,
    ) {
        when (item) {
            is SearchListItem.ProductItem.ProductPlaceholder -> {
                showShimmer(binding)
                clearClickListener()
            }
            is SearchListItem.ProductItem.Content -> {
                hideShimmer(binding)
                bindProduct(
                    item.product,
                    displayEntertainingBadge,
                ) { onProductSeen(item, it) }
            }
        }
    }

    /**
     * Drops the view model and clears the image so a recycled row shows no stale picture.
     */
    fun recycle() {
        productViewModel = null
        binding.productImage.setImageDrawable(null)
    }

    /**
     * Updates both the view model and the icon, so the row reflects the new state without a full
     * rebind.
     */
    fun setFavourite(isFavourite: Boolean) {
        productViewModel?.setFavourite(isFavourite)
        bindFavourite(isFavourite)
    }

    /**
     * ImageUrlSelector picks one URL from the set for this context, which then replaces whatever
     * image the row was showing.
     */
    fun bindImageUrls(productImageUrls: CachedProductImageUrls) {
        val selectedUrl = ImageUrlSelector.selectImageUrl(itemView.context, productImageUrls)
        binding.productImage.loadImage(
            selectedUrl,
            itemView.context.getDrawableCompat(2131231595),
        )
    }

    /**
     * Updates both the badge and the quantity control from one value; the badge takes the shared
     * quantity type and the control the domain one.
     */
    fun bindTrolleyQuantity(quantity: Quantity) {
        binding.addToTrolleyBadge.setQuantity(
            quantity = quantity.toSharedQuantity(),
        )
        binding.productTrolley.setQuantity(quantity)
    }
}
