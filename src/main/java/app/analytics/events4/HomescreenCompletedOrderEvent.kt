/*
 * Feature impression event whose Bundle has a single entry, feature mapped to
 * homescreen_completed_order; it takes no arguments, so every instance sends the same payload.
 */
package app.analytics.events4

import analytics4.FeatureImpressionEvent
import android.os.Bundle
import androidx.core.os.bundleOf

class HomescreenCompletedOrderEvent : FeatureImpressionEvent() {
    override fun toBundle(): Bundle {
        return bundleOf(
            FEATURE to COMPLETED_ORDER,
        )
    }

    companion object {
        private const val FEATURE = "feature"
        private const val COMPLETED_ORDER = "homescreen_completed_order"
    }
}
