/*
 * Declares the edit_address_complete analytics event, which takes no parameters.
 */
package analytics.address

import analytics.AnalyticsEvent2

class EditAddressCompleteEvent : AnalyticsEvent2("edit_address_complete")
