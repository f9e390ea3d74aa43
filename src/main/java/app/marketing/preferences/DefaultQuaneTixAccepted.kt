/*
 * Analytics event named default_marketing_preferences_accepted; this class adds nothing beyond the
 * name.
 */
package app.marketing.preferences

import analytics.AnalyticsEvent2

class DefaultQuaneTixAccepted :
    AnalyticsEvent2(eventName = "default_marketing_preferences_accepted")
