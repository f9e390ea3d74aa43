/*
 * Defines an analytics event reported under the campaign_details name.
 */
package app.analytics8

import app.analytics.AnalyticsEvent

class CampaignDetailsEvent : AnalyticsEvent(EventName) {

    companion object {
        val EventName: String = "campaign_details"
    }
}
