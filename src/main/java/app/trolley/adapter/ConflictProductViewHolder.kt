/*
 * Renders one conflicting trolley product row: image, name, price, promotion, availability,
 * servings, deposit charge, favourite state and the resolution actions the conflict allows. bind
 * builds a ConflictProductFormatter from the item details and the conflict. It derives the
 * permitted actions from the conflict's resolution actions, prohibited actions and out-of-stock
 * flag, then feeds the formatter's values to the private show methods. Depending on whether the
 * quantity can change, it either binds the quantity button in conflict mode or shows a static
 * quantity with the amount in bold. Taps on the row, favourite, slot and remove controls go to
 * ProductActionListener; quantity changes go to QuantityButtonListener.
 */
package app.trolley.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemConflictProductBinding
import clicks.clicksThrottle
import com.alrato.database.feature.conflict.CachedAction
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UiPrice
import extensions.getDrawableCompat
import extensions.gone
import extensions.setTopMargin
import extensions.visible
import app.bindingadapters.CustomTypefaceSpan
import fonts.Fonts
import formatters.formatQuantity
import mappers.toProduct
import quantity.QuantityButtonListener
import quantitybutton.QuantityButtonModel
import trolley.ConflictProductFormatter
import trolley.TrolleyElement
import viewutils.getColorCompat
import viewutils.loadImage
import viewutils.underlined

class ConflictProductViewHolder private constructor(
        private val binding: ItemConflictProductBinding,
        private val quantityButtonListener: QuantityButtonListener,
        private val clickListener: ProductActionListener
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
            parent: ViewGroup,
            clickListener: ProductActionListener,
            quantityButtonListener: QuantityButtonListener
    ) : this(
            ItemConflictProductBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            quantityButtonListener,
            clickListener
    )

    /**
     * Inserts the quantity into a string resource and, if a bold typeface is available, bolds the
     * last quantity.length characters. For example, a 12-character result with quantity "2 kg"
     * bolds positions 8 to 12. Without a typeface the text is shown unstyled.
     */
    private fun showConflictQuantity(quantity: String) {
        val builder = SpannableStringBuilder(itemView.context.getString(R.string.trolley_conflict_quantity, quantity))
        val typeface = Fonts.boldTypeface(itemView.context)
        if (typeface != null) {
            // Highlights the quantity at the end of the message
            builder.setSpan(CustomTypefaceSpan(typeface), builder.length - quantity.length, builder.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.productQuantity.text = builder
    }

    private fun setRemoveText() {
        val text = itemView.context.getString(R.string.trolley_remove_from_trolley_action_short_text)
        binding.productRemoveFromTrolley.text = text.underlined()
    }

    private fun showServings(servings: CachedServings?) {
        val servingsText = binding.servings.servingsText
        if (servings != null) {
            // Equal min and max show a single count (4 and 4 give one number); otherwise a range
            // is shown, such as 4 to 6. Null servings hide the text.
            servingsText.text = if (servings.min == servings.max)
                servingsText.context.getString(R.string.product_entertaining_availability_servings,
                        servings.min.toString())
            else
                servingsText.context.getString(R.string.product_entertaining_availability_serves_range,
                        servings.min.toString(), servings.max.toString())
            servingsText.visible()
        } else {
            servingsText.gone()
        }
    }

    private fun setPriceContainerMargin(isEntertaining: Boolean) {
        // Entertaining products get the extra-small top margin; others get the six-dp dimension.
        val margin = if (isEntertaining) R.dimen.margin_xx_small else R.dimen.default_six_dp
        binding.priceContainer.setTopMargin(itemView.resources.getDimensionPixelSize(margin))
    }

    /**
     * The quantity button and the plain quantity text are mutually exclusive. Change-slot and
     * book-slot share one view, which shows if either applies. The divider appears only when that
     * view and the remove action are both visible.
     */
    private fun showActions(changeSlot: Boolean, bookSlot: Boolean, remove: Boolean, showQuantityButton: Boolean) {
        binding.productQuantityButton.visibility = if (showQuantityButton) View.VISIBLE else View.GONE
        binding.productQuantity.visibility = if (!showQuantityButton) View.VISIBLE else View.GONE
        val showSlotAction = changeSlot || bookSlot
        binding.productChangeSlot.visibility = if (showSlotAction) View.VISIBLE else View.GONE
        binding.productActionsDivider.visibility = if (showSlotAction && remove) View.VISIBLE else View.GONE
        binding.productRemoveFromTrolley.visibility = if (remove) View.VISIBLE else View.GONE
        // The shortened, underlined remove label is set only alongside the quantity button;
        // otherwise the view keeps its existing text.
        if (remove && showQuantityButton) {
            setRemoveText()
        }
    }

    /**
     * Restriction dates take precedence over lead time, and a lead time of 0 with no dates hides
     * the view. The lead time picks the plural form and is also the number inserted into it.
     */
    private fun showAvailability(availableDates: String?, leadTime: Int) {
        val productAvailability = binding.productAvailability
        if (!availableDates.isNullOrEmpty()) {
            productAvailability.text = productAvailability.context
                    .getString(R.string.product_restriction_dates_text, availableDates)
            productAvailability.visible()
        } else if (leadTime != 0) {
            productAvailability.text = productAvailability.resources
                    .getQuantityString(R.plurals.product_entertaining_availability, leadTime, leadTime.toString())
            productAvailability.visible()
        } else {
            productAvailability.gone()
        }
    }

    private fun showStockAvailability(availability: String?, visible: Boolean) {
        val availabilityText = binding.availabilityText
        availabilityText.visibility = if (visible) View.VISIBLE else View.GONE
        availabilityText.text = availability
    }

    /**
     * Each click reads absoluteAdapterPosition when it happens, so the reported position follows
     * later moves of the row. The product is built once per bind, from the persist-default and
     * favourite flags.
     */
    private fun setClickListeners(trolleyItemDetail: CachedTrolleyItemDetails, isFavourite: Boolean) {
        val product = trolleyItemDetail.toProduct(trolleyItemDetail.isPersistDefault, isFavourite)
        binding.root.clicksThrottle().subscribe {
            clickListener.onProductClicked(product, absoluteAdapterPosition)
        }
        binding.productFavouriteContainer.clicksThrottle().subscribe {
            clickListener.onFavouriteToggled(product, absoluteAdapterPosition)
        }
        binding.productChangeSlot.clicksThrottle().subscribe {
            clickListener.onChangeSlotClicked(product, absoluteAdapterPosition)
        }
        binding.productRemoveFromTrolley.clicksThrottle().subscribe {
            clickListener.onRemoveClicked(product, absoluteAdapterPosition)
        }
        binding.depositCharge.depositChargeText.setOnClickListener { clickListener.onDepositInfoClicked() }
    }

    private fun showPrice(price: String, displayPriceQualifier: SpannableStringBuilder?, priceTextColor: Int) {
        // An empty price falls back to the unavailable-price string; priceTextColor is a colour
        // resource id that is resolved here.
        binding.productPrice.text = price.ifEmpty { itemView.context.getString(R.string.product_unavailable_price) }
        binding.productPrice.setTextColor(itemView.context.getColorCompat(priceTextColor))
        binding.productPriceQualifier.text = displayPriceQualifier
    }

    private fun showName(name: String, hasPromotion: Boolean) {
        val productName = binding.productName
        // Names of promoted products are limited to one line, and all others to two.
        productName.maxLines = if (hasPromotion) 1 else 2
        productName.text = name.ifEmpty { productName.context.getString(R.string.product_unavailable_name) }
    }

    private fun showPromotion(description: SpannableStringBuilder?, isRalteZoPromotion: Boolean) {
        val hasDescription = !description.isNullOrEmpty()
        // The RalteZo icon and the description toggle independently, so the icon can show without
        // any description text.
        binding.ralteZoPromotionIcon.visibility = if (isRalteZoPromotion) View.VISIBLE else View.GONE
        val productPromotion = binding.productPromotion
        productPromotion.visibility = if (hasDescription) View.VISIBLE else View.GONE
        productPromotion.text = description
    }

    private fun setupQuantityButton(trolleyItemDetail: CachedTrolleyItemDetails, isFavourite: Boolean) {
        val product = trolleyItemDetail.toProduct(trolleyItemDetail.isPersistDefault, isFavourite)
        // The position is captured once at bind time, unlike the click listeners, which read it
        // per click. Conflict mode is switched on before the model is bound to the button.
        val model = QuantityButtonModel(itemView.context, product, absoluteAdapterPosition)
        model.setConflictMode(true)
        binding.productQuantityButton.bind(quantityButtonListener, model)
    }

    fun showImage(thumbnailUrl: String) {
        binding.productImage.loadImage(thumbnailUrl, itemView.context.getDrawableCompat(2131231593))
    }

    fun showErrorGrouping(show: Boolean) {
        binding.errorGroupingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun bind(trolleyElement: TrolleyElement.Conflict.Item) {
        val details = trolleyElement.details
        val formatter = ConflictProductFormatter(itemView.context, details, trolleyElement.conflict)
        val favourite = details.isFavourite
        val conflict = trolleyElement.conflict
        showErrorGrouping(trolleyElement.isErrorGrouped)
        val hasChangeSlotDateResolutionAction = conflict.hasChangeSlotDateResolutionAction()
        val hasBookSlotAction = conflict.hasResolutionAction(CachedAction.BOOK_SLOT)
        val isRemoveProhibited = conflict.hasProhibitedAction(CachedAction.REMOVE_ITEM)
        // Quantity is editable only if changing it is not prohibited and the item is in stock.
        // This flag picks which quantity view is visible and, further down, whether the button or
        // the static text is populated.
        val canChangeQuantity = !conflict.hasProhibitedAction(CachedAction.CHANGE_QUANTITY) && !conflict.outOfStock
        showActions(hasChangeSlotDateResolutionAction, hasBookSlotAction, !isRemoveProhibited, canChangeQuantity)
        // Formatted up front for the static-text path; a missing trolley item or quantity passes
        // null to formatQuantity.
        val quantity = details.trolleyItem?.quantity?.amount.formatQuantity()
        showFavourite(favourite)
        // A null thumbnail URL is passed as an empty string.
        showImage(formatter.thumbnailUrl ?: "")
        showDepositCharge(formatter.depositCharge)
        showName(formatter.name, formatter.hasPromotion)
        showPromotion(formatter.promotionDescription, formatter.isRalteZoPromotion)
        showAvailability(formatter.availableDates, formatter.leadTime)
        showPrice(formatter.displayPrice, formatter.displayPriceQualifier,
                if (formatter.hasOffer) R.color.wOffer else R.color.wSquidInk)
        showServings(formatter.servings)
        showStockAvailability(formatter.availability, formatter.isAvailabilityVisible)
        if (canChangeQuantity) {
            setupQuantityButton(details, favourite)
        } else {
            showConflictQuantity(quantity)
        }
        setPriceContainerMargin(details.isEntertaining)
        setClickListeners(details, favourite)
    }

    fun showDepositCharge(depositCharge: UiPrice?) {
        // A null or free deposit charge becomes a null charge, which hides the text. The string is
        // still formatted with an empty value, so no amount from an earlier bind remains.
        val charge = depositCharge?.takeUnless { it.isFree() }?.format(true)
        val depositChargeText = binding.depositCharge.depositChargeText
        depositChargeText.text = depositChargeText.context.getString(R.string.product_deposit_charge, charge ?: "")
        depositChargeText.visibility = if (charge.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showFavourite(isFavourite: Boolean) {
        val favouriteContainer = binding.productFavouriteContainer
        // Both the accessibility description and the icon follow the favourite flag; the
        // description names the action a tap would perform.
        favouriteContainer.contentDescription = favouriteContainer.context.getString(
                if (isFavourite) R.string.remove_from_favourites else R.string.add_to_favourites)
        val favouriteIcon = binding.productFavouriteIcon
        favouriteIcon.setImageDrawable(favouriteIcon.context.getDrawableCompat(
                if (isFavourite) R.drawable.ic_favourite_product_full else R.drawable.ic_favourite_product_empty))
    }
}
