/*
 * Analytics event named begin_order_amend, with no parameters of its own.
 */
package orderevents

import analytics.AnalyticsEvent2

class BeginOrderAmendEvent : AnalyticsEvent2("begin_order_amend")
