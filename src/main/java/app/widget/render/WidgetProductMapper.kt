/*
 * Chooses an offer text style for a product from its promotion type code. It pairs the promotion
 * description with a price string built from a format resource and the current sale unit price.
 */
package app.widget.render

import android.content.Context
import com.alrato.groceries.R
import com.alrato.groceries.widget.models.WidgetModel
import com.alrato.groceries.widget.models.WidgetProduct

class WidgetProductMapper(private val context: Context) {

    fun createPriceElement(product: WidgetProduct): WidgetModel.TextStyle.OfferStyle = with(product) {
        return when {
            // A null promotion type code fails both checks and falls through to the plain style. A
            // code that is both introductory and reduced gets the note style, because that check
            // comes first.
            promotionTypeCode?.let { it.isIntroductoryOffer } == true -> {
                WidgetModel.TextStyle.OfferStyle.OfferNoteStyle(
                    promotionDescription.toString(),
                    String.format(context.getString(R.string.search_product_introductory_offer_price), currentSaleUnitPrice)
                )
            }
            promotionTypeCode?.let { it.isReducedPriceOffer } == true -> {
                WidgetModel.TextStyle.OfferStyle.OfferDetailStyle(
                    promotionDescription.toString(),
                    String.format(context.getString(R.string.search_product_promotion_previous_price), currentSaleUnitPrice)
                )
            }
            else -> {
                WidgetModel.TextStyle.OfferStyle.OfferPlainStyle(
                    promotionDescription.toString()
                )
            }
        }
    }
}
