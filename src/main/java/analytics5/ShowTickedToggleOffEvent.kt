/*
 * Declares the shopping_list_show_ticked_toggle_off analytics event, with no parameters of its
 * own.
 */
package analytics5

import analytics.AnalyticsEvent

class ShowTickedToggleOffEvent : AnalyticsEvent("shopping_list_show_ticked_toggle_off")
