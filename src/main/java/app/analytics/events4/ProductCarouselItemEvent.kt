/*
 * Reports a click on one product carousel item, sending the tab, the item name, an item id parsed
 * from the line number, and the item's position.
 */
package app.analytics.events4

import analytics.event.EventParameter
import analytics4.FeatureElementClickEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.home.config.HomeSectionType
import app.linenumber.LineNumber2 as LineNumber

/**
 * Here tabName fills CLASSIFICATION, while the carousel-level ProductCarouselEvent puts the
 * carousel name under that same key, so the two events don't share that field's meaning.
 */
class ProductCarouselItemEvent(
    private val index: Int,
    private val lineNumber: String,
    private val itemName: String,
    private val tabName: String
) : FeatureElementClickEvent() {
    /**
     * ITEM_ID holds LineNumber.of(lineNumber).value, not the raw string. Parsing runs on
     * each toBundle call, not at construction.
     */
    override fun toBundle(): Bundle = bundleOf(
        EventParameter.FEATURE.key to HomeSectionType.PRODUCT_CAROUSEL.value,
        EventParameter.CLASSIFICATION.key to tabName,
        EventParameter.ELEMENT1.key to itemName,
        EventParameter.ITEM_ID.key to LineNumber.of(lineNumber).value,
        EventParameter.INDEX.key to index,
    )
}
