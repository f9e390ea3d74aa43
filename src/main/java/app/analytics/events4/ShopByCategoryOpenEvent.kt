/*
 * Marks an impression of the shop-by-categories section as a whole, so its bundle holds only the
 * feature key and no element or index.
 */
package app.analytics.events4

import analytics.event.EventParameter
import analytics4.FeatureImpressionEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.home.config.HomeSectionType

class ShopByCategoryOpenEvent : FeatureImpressionEvent() {
    override fun toBundle(): Bundle = bundleOf(EventParameter.FEATURE.key to HomeSectionType.SHOP_BY_CATEGORIES.value)
}
