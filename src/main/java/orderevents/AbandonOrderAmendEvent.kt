/*
 * Analytics event named abandon_order_amend, with no parameters of its own.
 */
package orderevents

import analytics.AnalyticsEvent2

class AbandonOrderAmendEvent : AnalyticsEvent2("abandon_order_amend")
