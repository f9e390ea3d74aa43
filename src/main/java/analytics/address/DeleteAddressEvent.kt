/*
 * Declares the address_delete analytics event, which takes no parameters.
 */
package analytics.address

import analytics.AnalyticsEvent2

class DeleteAddressEvent : AnalyticsEvent2("address_delete")
