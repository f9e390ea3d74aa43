/*
 * Builds a feature element event for a product carousel item with keys taken from EventParameter:
 * feature is the PRODUCT_CAROUSEL section value, classification the tab name, and element1 the
 * item name.
 */
package app.analytics.events4

import android.os.Bundle
import analytics.event.EventParameter
import analytics4.FeatureElementImpressionEvent
import androidx.core.os.bundleOf
import app.home.config.HomeSectionType
import app.linenumber.LineNumber2

class ProductCarouselClickEvent(
    private val index: Int,
    private val lineNumber: String,
    private val itemName: String,
    private val tabName: String
) : FeatureElementImpressionEvent() {

    override fun toBundle(): Bundle {
        // item_id is not the raw lineNumber string but the value of LineNumber2.of(lineNumber).
        return bundleOf(
            EventParameter.FEATURE.key to HomeSectionType.PRODUCT_CAROUSEL.value,
            EventParameter.CLASSIFICATION.key to tabName,
            EventParameter.ELEMENT1.key to itemName,
            EventParameter.ITEM_ID.key to LineNumber2.of(lineNumber).value,
            EventParameter.INDEX.key to index,
        )
    }
}
