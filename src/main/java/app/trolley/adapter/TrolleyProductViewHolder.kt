/*
 * Displays one product row of the trolley list and sends its clicks to a
 * TrolleyItemActionListener, with quantity changes going to ProductQuantityCallbacks. bind shows a
 * loading placeholder for an empty item. For any other item it builds a TrolleyItemViewModel from
 * the item details and pushes each field into its view through the private bind helpers. That
 * model is kept in currentItem, so that later public calls such as bindFavourite, applyPromotion,
 * bindSubstitution and bindShopperNote can change both the view and the model without a full
 * rebind. unbind clears the stored model and the product image.
 */
package app.trolley.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TrolleyProductItemBinding
import app.extensions.getColor as getColorCompat
import app.extensions.loadImage
import app.mapping.toLineItem
import app.mapping.toProduct
import app.product2.ProductQuantityViewModel
import app.snackbar.helpers.ContextExtensions
import app.snackbar.helpers.setGone
import app.snackbar.helpers.setTopMargin
import app.trolley.item.CartListItem
import app.trolley.item.TrolleyItemViewModel
import app.view.setLeftCompoundDrawable
import app.view.setVisible
import callbacks.ProductQuantityCallbacks
import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.groceries.R
import com.alrato.groceries.features.substitution.model.SubstitutionProduct
import com.alrato.groceries.shared.models.product.UiPrice
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.product.Quantity
import reactive.Observable
import view.click.clicks
import view.throttle.clicksThrottle

class TrolleyProductViewHolder private constructor(
    private val binding: TrolleyProductItemBinding,
    private val clickListener: TrolleyItemActionListener,
    private val quantityButtonListener: ProductQuantityCallbacks
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        clickListener: TrolleyItemActionListener,
        quantityButtonListener: ProductQuantityCallbacks
    ) : this(TrolleyProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener, quantityButtonListener)

    /**
     * Model of the row last bound by bindTrolleyItem. It is null before the first content bind and
     * after unbind, and then the public update methods skip their model update.
     */
    private var currentItem: TrolleyItemViewModel? = null

    /**
     * An empty price string falls back to the unavailable-price text. priceTextColor is a colour
     * resource id resolved against the row's context, and the qualifier text goes into
     * pricePerUnit unchanged.
     */
    private fun bindPrice(price: String, displayPriceQualifier: SpannableStringBuilder, priceTextColor: Int) {
        binding.trolleyItemPrice.apply {
            val priceText = when {
                price.isEmpty() -> itemView.context.getString(R.string.product_unavailable_price)
                else -> price
            }

            text = priceText
            setTextColor(itemView.context.getColorCompat(priceTextColor))
        }
        binding.pricePerUnit.text = displayPriceQualifier
    }

    /**
     * viewGroupColor is optional, so a null colour leaves the grouping view's previous background
     * in place. Its visibility is still reset from isGroup on every bind.
     */
    private fun bindTrolleyItemGroup(trolleyItem: CartListItem.TrolleyItem) {
        trolleyItem.viewGroupColor?.let(::bindGroupColor)
        bindGroupingVisibility(trolleyItem.isGroup)
    }

    /**
     * Personalised cake rows swap the quantity stepper for a remove button, a personalise control
     * and a fixed quantity label. Other rows show only the stepper.
     */
    private fun bindQuantity(
        isPersonalisedCake: Boolean,
        formattedQuantity: SpannableString
    ) {
        binding.apply {
            personalisedCakeProductRemoveFromTrolley.isVisible = isPersonalisedCake
            productPersonalise.isVisible = isPersonalisedCake
            productTrolleyButton.isVisible = !isPersonalisedCake
            personalisedQuantity.apply {
                text = formattedQuantity
                isVisible = isPersonalisedCake
            }
        }
    }

    private fun bindName(
        isSingleLine: Boolean,
        name: String
    ) = binding.run {
        productName.maxLines = if (isSingleLine) 1 else 2
        // An empty name shows the unavailable-name text instead.
        productName.text = when {
            name.isEmpty() -> itemView.context.getString(R.string.product_unavailable_name)
            else -> name
        }
    }

    private fun bindPromotion(promotionDescription: SpannableStringBuilder?, isRalteZoPromotion: Boolean) {
        binding.run {
            // A null and an empty description both hide the description and its spacer. The
            // RalteZo icon follows its own flag, so it can show without a description.
            val isVisible = promotionDescription != null && promotionDescription.isNotEmpty()

            ralteZoPromotionIcon.isVisible = isRalteZoPromotion
            trolleyPromotionSpace.isVisible = isVisible
            productPromotionDescription.apply {
                this.isVisible = isVisible
                text = promotionDescription
            }
        }
    }

    private fun bindServings(servings: CachedServings) {
        binding.servings.bind(servings)
    }

    /**
     * Callers pass isEntertaining here, so entertaining rows get the extra-small top margin above
     * the price and other rows get the six dp default.
     */
    private fun bindPriceMargin(hasSmallMargin: Boolean) = binding.run {
        val dimenId = when {
            hasSmallMargin -> R.dimen.margin_xx_small
            else -> R.dimen.default_six_dp
        }

        priceContainer.setTopMargin(itemView.resources.getDimensionPixelSize(dimenId))
    }

    /**
     * Loading and content views are always toggled as a pair, so only one of them is visible at a
     * time.
     */
    private fun showContent(binding: TrolleyProductItemBinding) {
        binding.loadingView.root.setGone()
        binding.contentView.setVisible()
    }

    private fun showLoading(binding: TrolleyProductItemBinding) {
        binding.loadingView.root.setVisible()
        binding.contentView.setGone()
    }

    /**
     * Builds the payload for a substitution click from the view model captured at bind time. The
     * note is always null here.
     */
    private fun toSubstitutionProduct(viewModel: TrolleyItemViewModel) = SubstitutionProduct(
        lineId = viewModel.trolleyItem.internalId,
        lineNumber = LineNumber.of(viewModel.trolleyItem.lineNumber),
        name = viewModel.name,
        isEnabled = viewModel.substitutionsEnabled,
        note = null
    )

    private fun bindTrolleyItem(trolleyItem: CartListItem.TrolleyItem) {
        val context = itemView.context
        val details = trolleyItem.trolleyItemDetail
        val isFavourite = details.isFavourite
        // A fresh view model is created on every bind from the item details.
        val viewModel = TrolleyItemViewModel(
            context = context,
            trolleyItem = details
        )

        // Click subscriptions are made before the fields are bound. They capture this view model,
        // so later clicks read its current favourite flag and note.
        bindActions(viewModel)

        val product = details.toProduct(details.isPersistDefault, isFavourite)
        // The position is the holder's absolute adapter position read at bind time.
        val quantityViewModel = ProductQuantityViewModel(
            context = context,
            product = product,
            position = absoluteAdapterPosition
        )

        binding.productTrolleyButton.bind(quantityButtonListener, quantityViewModel)
        bindTrolleyItemGroup(trolleyItem)
        bindThumbnail(viewModel.thumbnail.orEmpty())
        bindFavourite(isFavourite)
        // hasPromotion is passed as isSingleLine, so a row with a promotion limits the name to one
        // line.
        bindName(viewModel.hasPromotion, viewModel.name)
        bindPromotion(viewModel.promotionText, viewModel.hasRalteZoPromotion)
        bindAvailability(viewModel.restrictionDatesText, viewModel.leadTimeDays)
        bindServings(viewModel.servings)
        bindQuantity(viewModel.isPersonalisedCake, viewModel.quantityText)
        // Reduced-price offers show the price in the offer colour, and other rows use the default
        // ink colour.
        bindPrice(viewModel.price, viewModel.estimatedPriceText,
            if (!viewModel.isReducedPriceOffer) R.color.wSquidInk else R.color.wOffer
        )
        bindDepositCharge(viewModel.depositPrice)
        bindSubstitution(viewModel.substitutionsEnabled, viewModel.isSubstitutionsAllowed)
        bindShopperNote(viewModel.noteToShopper, viewModel.isEntertaining)
        bindPriceMargin(viewModel.isEntertaining)
        // Stored only after every field has been bound.
        currentItem = viewModel
    }

    private fun bindAvailability(
        availableDates: String?,
        leadTime: Int
    ) {
        binding.productAvailability.apply {
            setVisible()
            // Restriction dates win over lead time. For example, null dates with leadTime 3 show
            // the plural availability text for 3. Null dates with leadTime 0 hide the view again
            // straight after setVisible.
            when {
                !availableDates.isNullOrEmpty() -> text = context.getString(
                    R.string.product_restriction_dates_text,
                    availableDates
                )
                leadTime != 0 -> text = resources.getQuantityString(
                    R.plurals.product_entertaining_availability, leadTime, leadTime.toString())
                else -> setGone()
            }
        }
    }

    private fun bindActions(viewModel: TrolleyItemViewModel) {
        // Rebuilds the product on each click so it carries the current favourite flag.
        // favourite.get() must be non-null here, or the !! throws.
        fun toProductModel() = viewModel.trolleyItem.toProduct(viewModel.trolleyItem.isPersistDefault, viewModel.favourite.get()!!)

        clicks(binding.productFavouriteContainer).subscribe {
            // Each callback reads absoluteAdapterPosition at click time, not at bind time.
            clickListener.onFavouriteToggled(toProductModel(), absoluteAdapterPosition)
        }
        clicksThrottle(binding.root).subscribe {
            clickListener.onProductClicked(toProductModel(), absoluteAdapterPosition)
        }
        clicksThrottle(binding.productSubstitutionText).subscribe {
            clickListener.onSubstituteSelected(toSubstitutionProduct(viewModel))
        }
        clicksThrottle(binding.productNoteText).subscribe {
            clickListener.onEditNote(toProductModel(), viewModel.noteToShopper)
        }
        clicksThrottle(binding.personalisedCakeProductRemoveFromTrolley).subscribe {
            clickListener.onRemoveClicked(toProductModel(), absoluteAdapterPosition)
        }

        // setOnClickListener replaces any earlier listener on the deposit text, so each bind
        // leaves exactly one.
        binding.depositCharge.depositChargeText.setOnClickListener { clickListener.onDepositInfoClicked() }

        // Both the promotion icon and the promotion description trigger the same trolley action,
        // with the product converted to a line item.
        Observable.merge(
            clicksThrottle(binding.ralteZoPromotionIcon),
            clicksThrottle(binding.productPromotionDescription)
        ).subscribe { clickListener.onTrolleyAction(toProductModel().toLineItem()) }
    }

    fun bindDepositCharge(depositCharge: UiPrice?) {
        // A missing or zero deposit gives a null price, which hides the text. The empty-string
        // fallback only keeps the format argument non-null.
        val price = depositCharge?.takeIf { price -> !price.isZero() }?.formatPrice(true)

        binding.depositCharge.depositChargeText.apply {
            text = itemView.context.getString(R.string.product_deposit_charge, price ?: "")
            isVisible = !price.isNullOrEmpty()
        }
    }

    fun bindFavourite(isFavourite: Boolean) {
        // Updates the stored model so later clicks report the new favourite state. It then
        // switches the content description and the full or empty favourite icon.
        currentItem?.favourite?.set(isFavourite)
        binding.productFavouriteContainer.contentDescription = binding.productFavouriteContainer.context.getString(
            if (isFavourite) R.string.remove_from_favourites else R.string.add_to_favourites)
        binding.favourite.setImageDrawable(ContextExtensions.getDrawableCompat(
            binding.favourite.context,
            if (isFavourite) R.drawable.ic_favourite_product_full else R.drawable.ic_favourite_product_empty
        ))
    }

    /**
     * groupColor is a colour resource id, resolved through ContextCompat before it is applied.
     */
    fun bindGroupColor(@ColorRes groupColor: Int) {
        binding.groupingView.setBackgroundColor(
            ContextCompat.getColor(itemView.context, groupColor)
        )
    }

    fun bindShopperNote(noteToShopper: String?, isEntertaining: Boolean) {
        // Entertaining rows hide the note group and leave the model's note untouched.
        binding.shopperNoteGroup.isVisible = !isEntertaining
        if (isEntertaining) return

        // A null note is stored in the model as an empty string.
        currentItem?.setNoteToShopper(noteToShopper.orEmpty())
        // The note group stays visible only while no note has been entered
        binding.shopperNoteGroup.isVisible = noteToShopper?.isNotEmpty() != true
    }

    /**
     * Replaces the promotion on a copy of the stored item detail and rebinds only the promotion
     * views. A null productDetail stays null, and with no bound item nothing happens.
     */
    fun applyPromotion(promotion: CachedPromotion?) {
        val item = currentItem ?: return
        item.setTrolleyItem(item.trolleyItem.copy(
            productDetail = item.trolleyItem.productDetail?.copy(
                promotion = promotion)
        ))
        bindPromotion(item.promotionText, item.hasRalteZoPromotion)
    }

    /**
     * When substitutions are not allowed, the text and divider are hidden and the model's flag is
     * left as it is. Otherwise the text and the icon follow substitutionsEnabled.
     */
    fun bindSubstitution(substitutionsEnabled: Boolean, substitutionsAllowed: Boolean) {
        binding.apply {
            productSubstitutionText.isVisible = substitutionsAllowed
            productSubstitutionDivider.isVisible = substitutionsAllowed
            if (!substitutionsAllowed) return
            currentItem?.setSubstitutionsEnabled(substitutionsEnabled)
            productSubstitutionText.text =
                productSubstitutionText.context.getString(
                    if (substitutionsEnabled) R.string.trolley_product_item_sub else R.string.trolley_product_item_no_sub)
            productSubstitutionText.setLeftCompoundDrawable(when {
                substitutionsEnabled -> R.drawable.substitution_yes
                else -> R.drawable.substitution_no
            })
        }
    }

    /**
     * bindTrolleyItem passes an empty string when the model has no thumbnail. The placeholder
     * drawable is given to loadImage as its default.
     */
    fun bindThumbnail(thumbnailUrl: String) {
        binding.productImage.apply {
            currentItem?.setThumbnail(thumbnailUrl)
            loadImage(thumbnailUrl, defaultDrawable = ContextExtensions.getDrawableCompat(context, R.drawable.pdp_default_image_placeholder))
        }
    }

    fun bindGroupingVisibility(isGroup: Boolean) {
        binding.groupingView.isVisible = isGroup
    }

    fun bind(trolleyItem: CartListItem.TrolleyItem) {
        // An EmptyTrolleyItem only shows the loading placeholder. It leaves currentItem, the
        // listeners and the content views as they were.
        if (trolleyItem is CartListItem.TrolleyItem.EmptyTrolleyItem) {
            showLoading(binding)
        } else {
            showContent(binding)
            bindTrolleyItem(trolleyItem)
        }
    }

    /**
     * Called when the row is released. It drops the stored model and the displayed product image.
     */
    fun unbind() {
        currentItem = null
        binding.productImage.setImageDrawable(null)
    }

    /**
     * Changes only the stepper's quantity, leaving the rest of the row and the stored model as
     * they are.
     */
    fun updateQuantity(quantity: Quantity) {
        binding.productTrolleyButton.setQuantity(quantity)
    }
}
