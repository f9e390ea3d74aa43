/*
 * Declares the contact_address_changed analytics event, which takes no parameters.
 */
package analytics.address

import analytics.AnalyticsEvent2

class ContactAddressChangedEvent : AnalyticsEvent2("contact_address_changed")
