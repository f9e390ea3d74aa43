/*
 * Reports an impression of a whole product carousel, with the carousel name sent as the
 * classification and the feature fixed to the product-carousel section value.
 */
package app.analytics.events4

import analytics.event.EventParameter
import analytics4.FeatureImpressionEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.home.config.HomeSectionType

class ProductCarouselEvent(private val carouselName: String) : FeatureImpressionEvent() {
    override fun toBundle(): Bundle = bundleOf(
        EventParameter.FEATURE.key to HomeSectionType.PRODUCT_CAROUSEL.value,
        EventParameter.CLASSIFICATION.key to carouselName,
    )
}
