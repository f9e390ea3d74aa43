/*
 * Holds the display state for one product row in an offers list. Most constructor values pass
 * straight through, while the image URL, the group-header flag and a styled promotion line are
 * worked out once at construction. The promotion line joins the capitalised promotion description,
 * the offer price for reduced-price offers, and a grey start or expiry date.
 * `temporaryRemovedState` begins at `wasTemporaryRemoved` and is observable, so bound views can
 * follow later changes.
 */
package app.offers4

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.databinding.ObservableField
import colors.ColorResolver
import app.datetime.DateFormatterUtils
import app.datetime.capitalize
import app.extensions.DateFormatter
import app.extensions2.appendSpace
import app.formatting.ImageUrlSelector
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.product.model.CachedPromotionType
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOfferReason
import com.alrato.sdk.domain.core.product.Price

class ProductOfferState(
    private val context: Context,
    val productName: String,
    val nonOfferPrice: String,
    private val offerPrice: String,
    val displayPriceQualifier: String,
    private val wasTemporaryRemoved: Boolean,
    private val promotion: CachedPromotion?,
    productImageUrls: CachedProductImageUrls?,
    val isGroup: Boolean,
    val isFirstFromGroup: Boolean,
    val isLastFromGroup: Boolean,
    val shouldShowDivider: Boolean,
    val isEntertaining: Boolean,
    val leadTime: Int,
    val servings: CachedServings?,
    private val depositCharge: Price?,
    private val invalidOfferReason: InvalidOfferReason,
) {
    /**
     * Being an ObservableField, any later `set` on it notifies data-binding observers, unlike the
     * plain vals here.
     */
    val temporaryRemovedState = ObservableField(wasTemporaryRemoved)
    val imageUrl: String = ImageUrlSelector
        .selectImageUrl(context, productImageUrls)
    /**
     * Built once from constructor values, so it never reflects later changes to them.
     */
    val promotionText: SpannableStringBuilder = buildPromotionText()

    companion object

    /**
     * True for a standalone product or the first item of a group, e.g. isGroup=true and
     * isFirstFromGroup=false gives false.
     */
    val showGroupHeader: Boolean = !isGroup || isFirstFromGroup

    private fun buildPromotionText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
            .append(promotion?.promotionDescription.orEmpty().capitalize())

        // Only reduced-price offers get a full stop, a space and the formatted offer price after
        // the description.
        if (promotion?.type?.isReducedPriceOffer == true) {
            val offerPriceString = context.getString(
                R.string.product_promotion_description_full_stop
            )
            val offerPriceString2 = context.getString(
                R.string.product_promotion_description_offer_price,
                offerPrice
            )
            builder
                .append(offerPriceString)
                .appendSpace()
                .append(offerPriceString2)
        }

        // An offer that has not started shows its start date in place of the promotion's expiry
        // date.
        val expiryDateString = if (invalidOfferReason is InvalidOfferReason.NotStarted) {
            context.getString(
                R.string.product_promotion_invalid_date,
                DateFormatterUtils.formatToSlashDate(
                    DateFormatter.format(invalidOfferReason.startDate)
                )
            )
        } else {
            context.getString(
                R.string.product_promotion_expiry_date,
                DateFormatterUtils.formatToSlashDate(promotion?.promotionExpiryDate)
            )
        }

        // The two non-breaking spaces keep a line break from falling inside the gap before the
        // date.
        builder.append("\u00A0\u00A0%s".format(expiryDateString))
        // The grey span covers the date text only, not the leading non-breaking spaces
        val lengthBeforeExpireDate = builder.length - expiryDateString.length

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from turning grey.
        builder.setSpan(
            ForegroundColorSpan(ColorResolver.resolveColor(context, R.color.wGrey)),
            lengthBeforeExpireDate,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return builder
    }
}
