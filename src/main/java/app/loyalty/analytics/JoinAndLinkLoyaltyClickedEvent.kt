package app.loyalty.analytics

import analytics.AnalyticsEvent2

/**
 * Analytics event named join_and_link_loyalty_clicked, with no parameters declared here.
 */
class JoinAndLinkLoyaltyClickedEvent : AnalyticsEvent2(eventName = "join_and_link_loyalty_clicked")
