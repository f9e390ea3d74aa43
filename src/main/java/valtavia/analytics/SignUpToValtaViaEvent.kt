/*
 * Sign-up analytics event whose bundle carries the given duration, the value as a float, and a
 * currency fixed to GBP whatever the caller passes.
 */
package valtavia.analytics

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf

class SignUpToValtaViaEvent(private val duration: String, private val value: Float) : AnalyticsEvent("sign_up_to_delivery_pass") {
    override fun toBundle(): Bundle {
        return bundleOf(
            "delivery_pass_duration" to duration,
            "value" to value,
            "currency" to "GBP"
        )
    }
}
