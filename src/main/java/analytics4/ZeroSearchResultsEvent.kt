/*
 * Declares the temp_trigger_zero_search_results event with no payload type of its own.
 */
package analytics4

import analytics.AnalyticsEvent2

class ZeroSearchResultsEvent : AnalyticsEvent2("temp_trigger_zero_search_results")
