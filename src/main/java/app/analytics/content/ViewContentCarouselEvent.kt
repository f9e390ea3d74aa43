/*
 * Reports an event named view_content_carousel and adds no members of its own.
 */
package app.analytics.content

import analytics.AnalyticsEvent2

class ViewContentCarouselEvent : AnalyticsEvent2(
    eventName = "view_content_carousel",
)
