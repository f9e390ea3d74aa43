/*
 * Declares the shopping_list_delete_from_list analytics event, with no parameters of its own.
 */
package analytics5

import analytics.AnalyticsEvent

class DeleteFromListEvent : AnalyticsEvent("shopping_list_delete_from_list")
