/*
 * Builds product text: price qualifiers with an estimate marker, size or typical-weight labels,
 * promotion lines with an offer price, and order quantities with an optionally bold amount.
 * Styling uses CustomTypefaceSpan over character ranges measured on the plain strings. When
 * TypefaceProvider returns no typeface, that text stays in the default font.
 */
package app.formatting

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.bindingadapters.CustomTypefaceSpan
import app.bindingadapters.TypefaceProvider
import app.core.booleans.isNotTrue
import app.extensions2.appendSpace
import app.extensions2.stripParentheses
import app.mapping.toSharedQuantity
import app.product.quantity.QuantityFormatter
import colors.ColorResolver
import com.alrato.database.feature.product.model.CachedProductType
import com.alrato.database.feature.product.model.CachedPromotionType
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.sdk.domain.core.product.Quantity

object ProductTextFormatter {

  /**
   * True when either quantity is a non-weighted measure, and a null quantity counts as false.
   */
  private fun hasNonWeightedMeasure(defaultQuantity:Quantity?, currentQuantity: Quantity?): Boolean =
    (currentQuantity != null && currentQuantity.isNonWeightedMeasure()) || (defaultQuantity != null && defaultQuantity.isNonWeightedMeasure())

  fun formatDisplayPrice(context: Context, displayPriceEstimated: Boolean?, displayPriceQualifier: String?): SpannableStringBuilder {
    val estimateIndicatorText = context.getString(R.string.product_estimate_display_price_default)
    // A null or false estimate flag shows only the qualifier without parentheses, or the estimate
    // text itself when there is no qualifier.
    if (displayPriceEstimated.isNotTrue()) {
      return SpannableStringBuilder(displayPriceQualifier?.stripParentheses() ?: estimateIndicatorText)
    } else {
      // Font and colour spans cover only the indicator, from 0 to its length, so the space and
      // qualifier appended after stay plain.
      val spannableString = SpannableStringBuilder(estimateIndicatorText)
      TypefaceProvider.getMediumAltTypeface(context)?.let {
        spannableString.setSpan(CustomTypefaceSpan(it), 0, estimateIndicatorText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      spannableString.setSpan(ForegroundColorSpan(ColorResolver.resolveColor(context, R.color.wSquidInk)), 0, estimateIndicatorText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      return spannableString.appendSpace().append(displayPriceQualifier?.stripParentheses() ?: "")
    }
  }

  /**
   * Each rule overrides the one before: start with size, switch to the typical-weight label when a
   * typical weight exists and a non-weighted measure applies, then use the weight range for
   * entertaining products.
   */
  fun formatSize(context: Context, size: String?, productType: CachedProductType?, formattedWeightRange: String?, defaultQuantity: Quantity?, currentQuantity: Quantity?, typicalWeight: Quantity?): String? {
    var displaySize: String? = size

    if (typicalWeight != null && hasNonWeightedMeasure(defaultQuantity, currentQuantity)) {
      val typicalWeight = QuantityFormatter.formatQuantityWithPatterns(context, typicalWeight.toSharedQuantity())
      displaySize = context.getString(R.string.typical_weight, typicalWeight)
    }

    if (productType != null && productType.isEntertaining() && formattedWeightRange != null) {
      // If stripParentheses yields null, the earlier size or typical-weight text is kept.
      displaySize = formattedWeightRange.stripParentheses() ?: displaySize
    }
    return displaySize
  }

  fun formatPromotion(context: Context, promotionType: CachedPromotionType?, promotionDescription: String, currentSaleUnitPrice: String): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder()

    // Introductory offer is checked first, so when both flags are true the introductory-price text
    // wins.
    val priceDisplay =
      when {
        promotionType?.isIntroductoryOffer == true -> context.getString(R.string.search_product_introductory_offer_price, currentSaleUnitPrice)

        promotionType?.isReducedPriceOffer == true -> context.getString(R.string.search_product_promotion_previous_price, currentSaleUnitPrice)

        else -> null
      }

    spannableString.append(promotionDescription)

    // Only the description gets the medium font, because the span ends at its length before the
    // price is appended.
    TypefaceProvider.getMediumAltTypeface(context)?.let { typeface ->
      spannableString.setSpan(CustomTypefaceSpan(typeface), 0, promotionDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    priceDisplay?.let {
      // An empty price text is left out together with its separator.
      if (it.isNotEmpty()) {
        spannableString.append(context.getString(R.string.product_promotion_description_separator)).append(it)
      }
    }

    return spannableString
  }

  fun formatOrderQuantity(context: Context, quantity: UiQuantity, setBoldAmount: Boolean): SpannableString {
    val productDetailQuantityString = QuantityFormatter.formatQuantityWithPatterns(context, quantity)
    val spannableString = SpannableString(context.getString(R.string.shop_from_this_order_product_qty, productDetailQuantityString))

    // The bold span starts at the first place the formatted quantity appears in the filled-in
    // template.
    val startIndex = spannableString.indexOf(productDetailQuantityString)

    if (setBoldAmount) {
      TypefaceProvider.getSemiBoldTypeface(context)?.let { typeface ->
        spannableString.setSpan(
          CustomTypefaceSpan(typeface),
          startIndex,
          startIndex + productDetailQuantityString.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
      }
    }
    return spannableString
  }
}
