/*
 * Exposes one cached trolley item, plus an optional conflict, as bindable display values for a
 * trolley row. Most getters read trolleyItem each time they are called. However, price,
 * estimatedPriceText, favourite, substitutionsEnabled and noteToShopper are computed once during
 * construction from the initial item. Replacing trolleyItem later updates the getters but leaves
 * those values unchanged.
 */
package app.trolley.item

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import app.datetime.DateFormatterUtils
import app.formatting.ProductTextFormatter
import app.mapping.formatCachedPrice
import app.mapping.toSharedQuantity
import app.mapping.toUiPrice
import app.utils2.nullIfEmpty
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.product.model.CachedPromotionType
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UiPrice
import slot.offers.toEndDate
import slot.offers.toStartDate

class TrolleyItemViewModel(
    private val context: Context,
    trolleyItemDetail: CachedTrolleyItemDetails,
    private val conflict: CachedConflict? = null,
) : BaseObservable() {

    var trolleyItem: CachedTrolleyItemDetails = trolleyItemDetail

    val favourite = ObservableField<Boolean>().apply { set(trolleyItem.isFavourite) }

    var substitutionsEnabled: Boolean = trolleyItem.substitutionsEnabled

    /**
     * This must stay below trolleyItem so that property is set before resolveDisplayPrice reads
     * it; moving it above would read the item before it is assigned.
     */
    val price: String? = resolveDisplayPrice()

    val estimatedPriceText: SpannableStringBuilder? = buildEstimatedPriceText()

    val name: String
        get() = trolleyItem.name

    /**
     * Assigning this field does not change trolleyItem's own note.
     */
    var noteToShopper: String = trolleyItem.noteToShopper ?: ""

    val servings: CachedServings
        get() = trolleyItem.servings

    val isSubstitutionsAllowed: Boolean
        get() = trolleyItem.substitutionsAllowed

    /**
     * Unlike the other accessors, the setter writes through and changes the wrapped item.
     */
    var thumbnail: String
        get() = trolleyItem.thumbnail
        set(value) { trolleyItem.thumbnail = value }

    /**
     * A null trolley quantity is shown as "0".
     */
    val quantityText
        get() = trolleyItem.trolleyQuantity?.toSharedQuantity()
            ?.let { ProductTextFormatter.formatOrderQuantity(context, it, application = true) }
            ?: SpannableString("0")

    val isEntertaining: Boolean
        get() = trolleyItem.isEntertaining

    val hasRalteZoPromotion: Boolean
        get() = trolleyItem.ralteZoPromotion

    val isPersonalisedCake
        get() = trolleyItem.isPersonalisedCake

    private val enforcedSlotDate: String?
        get() = conflict?.enforcedEarliestSlotDate

    val personalisedMessage: String
        get() = trolleyItem.personalisedMessage

    val hasPersonalisedMessage: Boolean
        get() = trolleyItem.personalisedMessage.isNotEmpty()

    val hasPromotion: Boolean
        get() = trolleyItem.hasPromotion

    val isReducedPriceOffer: Boolean
        get() = promotionType?.isReducedPriceOffer ?: false

    val leadTimeDays: Int
        get() = trolleyItem.leadTime ?: 0

    /**
     * Gives null when the item has no promotion; a missing description becomes an empty string
     * before formatting.
     */
    val promotionText: SpannableStringBuilder?
        get() = run {
            if (!hasPromotion) return null
            val desc = trolleyItem.promotionDescription ?: ""
            ProductTextFormatter.formatPromotion(
                context,
                trolleyItem.promotionTypeCode,
                desc,
                formatCachedPrice(trolleyItem.currentSaleUnitPrice?.price),
            )
        }

    val promotionType: CachedPromotionType?
        get() = trolleyItem.promotionTypeCode

    val depositPrice: UiPrice?
        get() = trolleyItem.depositCharge?.toUiPrice()

    /**
     * Null when nullIfEmpty finds no restriction dates. A range within one month prints the start
     * day, a hyphen and the end date as d MMM. A range across months prints both ends as d MMM
     * joined by " - ". Ranges are separated by commas.
     */
    val restrictionDatesText: String?
        get() = trolleyItem.restrictionDates.nullIfEmpty()?.joinToString(", ") { date ->
            val startDate = date.toStartDate()
            val endDate = date.toEndDate()
            if (startDate.month == endDate.month)
                "${startDate.dayOfMonth}-${DateFormatterUtils.formatLocalDate(endDate, "d MMM")}"
            else
                "${DateFormatterUtils.formatLocalDate(startDate, "d MMM")} - ${DateFormatterUtils.formatLocalDate(endDate, "d MMM")}"
        }

    /**
     * The enforced date is read in yyyy-MM-dd form and shown as d MMMM inside the localized
     * string; a missing or empty date gives an empty string.
     */
    val conflictAvailableFromText
        get() = enforcedSlotDate
            .nullIfEmpty()
            ?.let {
                val enforcedDate = DateFormatterUtils.reformatDate(it, "yyyy-MM-dd", "d MMMM")
                context.getString(R.string.trolley_product_conflict_available_from, enforcedDate)
            }
            ?: ""

    /**
     * A hard conflict does not block if it has no enforced date or if the item is a personalised
     * cake.
     */
    fun hasBlockingConflict(): Boolean = this.conflict?.isHard == true && !isPersonalisedCake && !enforcedSlotDate.isNullOrEmpty()

    /**
     * Preference order: first the formatted promotion unit price when formatCachedPrice returns
     * non-null, then displayPrice as stored, then the formatted current sale price, which may
     * itself be null.
     */
    private fun resolveDisplayPrice(): String? {
        val promoPrice = trolleyItem.promotionUnitPrice
        var basePrice = trolleyItem.displayPrice

        promoPrice?.let { formatCachedPrice(it) }?.let { return it }
        if (basePrice == null) basePrice = formatCachedPrice(trolleyItem.currentSalePrice)

        return basePrice
    }

    private fun buildEstimatedPriceText(): SpannableStringBuilder? = ProductTextFormatter
        .formatDisplayPrice(
            context,
            trolleyItem.productDetail?.displayPriceEstimated,
            trolleyItem.productDetail?.displayPriceQualifier
        )
}
