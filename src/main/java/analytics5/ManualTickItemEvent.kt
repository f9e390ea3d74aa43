/*
 * Declares the shopping_list_manual_tick_item analytics event, with no parameters of its own.
 */
package analytics5

import analytics.AnalyticsEvent

class ManualTickItemEvent : AnalyticsEvent("shopping_list_manual_tick_item")
