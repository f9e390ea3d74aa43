/*
 * Business rule exception event. Its params add the conflict reason under the error_description
 * key to the parent ChannelEvent bundle.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import valnolor.ChannelEvent

class SpgBusinessRuleExceptionEvent : AnalyticsEvent2("spg_business_rule_exception") {
    class BusinessRuleErrorParams(
        val conflictReason: String
    ) : ChannelEvent() {
        override fun toBundle(): Bundle = super.toBundle().apply {
            putString("error_description", conflictReason)
        }
    }

    companion object
}
