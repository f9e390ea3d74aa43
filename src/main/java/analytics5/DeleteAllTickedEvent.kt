/*
 * Declares the shopping_list_delete_all_ticked analytics event, with no parameters of its own.
 */
package analytics5

import analytics.AnalyticsEvent

class DeleteAllTickedEvent : AnalyticsEvent("shopping_list_delete_all_ticked")
