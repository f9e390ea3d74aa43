/*
 * Sends the shop-by-categories section, a category name and its position as an element impression;
 * its keys and values match ShopByCategoryEvent, which differs only in its base class.
 */
package app.analytics.events4

import analytics.event.EventParameter
import analytics4.FeatureElementImpressionEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.home.config.HomeSectionType

class ShopByCategoryClickEvent(private val index: Int, private val categoryName: String) :
    FeatureElementImpressionEvent() {
    override fun toBundle(): Bundle = bundleOf(
        EventParameter.FEATURE.key to HomeSectionType.SHOP_BY_CATEGORIES.value,
        EventParameter.ELEMENT1.key to categoryName,
        EventParameter.INDEX.key to index,
    )
}
