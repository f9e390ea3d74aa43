/*
 * Reports a click on a shop-by-categories entry with the category name and index; its bundle is
 * built the same way as ShopByCategoryClickEvent's.
 */
package app.analytics.events4

import analytics.event.EventParameter
import analytics4.FeatureElementClickEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.home.config.HomeSectionType

class ShopByCategoryEvent(
    private val index: Int,
    private val categoryName: String,
) : FeatureElementClickEvent() {
    override fun toBundle(): Bundle = bundleOf(
        EventParameter.FEATURE.key to HomeSectionType.SHOP_BY_CATEGORIES.value,
        EventParameter.ELEMENT1.key to categoryName,
        EventParameter.INDEX.key to index
    )
}
