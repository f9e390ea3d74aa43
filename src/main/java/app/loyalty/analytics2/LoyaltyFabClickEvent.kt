/*
 * Analytics event named my_wtr_fab_click, which defines no parameter class of its own.
 */
package app.loyalty.analytics2

import analytics.AnalyticsEvent2

class LoyaltyFabClickEvent(
) : AnalyticsEvent2("my_wtr_fab_click")
