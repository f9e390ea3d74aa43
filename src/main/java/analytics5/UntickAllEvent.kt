package analytics5

import analytics.AnalyticsEvent

/**
 * Declares the shopping_list_untick_all analytics event, with no parameters of its own.
 */
class UntickAllEvent : AnalyticsEvent("shopping_list_untick_all")
