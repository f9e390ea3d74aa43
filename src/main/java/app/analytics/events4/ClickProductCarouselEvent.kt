/*
 * Defines the click_product_carousel event and its parameters, building a Bundle that always holds
 * tab_name and adds finding_method and location only when those inputs are non-null.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2
import tracking.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alrato.analytics.firebase.models.FindingMethod
import filter.ProductLocation

class ClickProductCarouselEvent : AnalyticsEvent2("click_product_carousel") {
    companion object

    class ProductCarouselClickParams(
        private val tabName: String,
        private val findingMethod: String?,
        private val location: String?
    ) :
        EventParams {
        override fun toBundle(): Bundle {
            // The raw strings are not stored directly: finding_method passes through
            // FindingMethod.create and location through ProductLocation, and only their value
            // lands in the Bundle.
            return bundleOf(
                "tab_name" to tabName
            ).also { bundle ->
                findingMethod?.let { findingMethod ->
                    bundle.putString("finding_method", FindingMethod.create(findingMethod).value)
                }
                // A null location leaves the key absent instead of storing null.
                location?.let { location ->
                    bundle.putString("location", ProductLocation(location).value)
                }
            }
        }
    }
}
