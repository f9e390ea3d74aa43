/*
 * Analytics event named competitions_banner_click, which defines no parameter class of its own.
 */
package app.loyalty.analytics2

import analytics.AnalyticsEvent2

class CompetitionsBannerClickEvent(
) : AnalyticsEvent2("competitions_banner_click")
