package events

import analytics.AnalyticsEvent2

/**
 * Logged under "request_plastic_card_clicked" when the request-a-card option is tapped.
 */
class RequestPlasticCardClickEvent : AnalyticsEvent2("request_plastic_card_clicked")
