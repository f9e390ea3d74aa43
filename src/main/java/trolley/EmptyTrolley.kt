/*
 * An analytics event that passes only the fixed event name "empty_trolley".
 */
package trolley

import analytics.AnalyticsEvent2

class EmptyTrolley : AnalyticsEvent2(
  eventName = "empty_trolley",
)
