/*
 * Declares the shopping_list_tick_all analytics event, with no parameters of its own.
 */
package analytics5

import analytics.AnalyticsEvent

class TickAllEvent : AnalyticsEvent("shopping_list_tick_all")
