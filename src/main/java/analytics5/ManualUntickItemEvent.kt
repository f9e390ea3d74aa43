/*
 * Declares the shopping_list_manual_untick_item analytics event, with no parameters of its own.
 */
package analytics5

import analytics.AnalyticsEvent

class ManualUntickItemEvent : AnalyticsEvent("shopping_list_manual_untick_item")
