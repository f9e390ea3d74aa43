package app.analytics.content

import analytics.AnalyticsEvent2

/**
 * Sends a fixed event name; renaming the string changes what is reported.
 */
class ViewContentCarouselEvent : AnalyticsEvent2(
    name = "view_content_carousel",
)
