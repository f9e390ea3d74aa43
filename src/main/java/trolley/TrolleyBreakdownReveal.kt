/*
 * An analytics event that passes only the fixed event name "trolley_breakdown_reveal".
 */
package trolley

import analytics.AnalyticsEvent2

class TrolleyBreakdownReveal : AnalyticsEvent2(
  eventName = "trolley_breakdown_reveal",
)
