/*
 * Declares the add_address_form_shown analytics event, which takes no parameters.
 */
package analytics.address

import analytics.AnalyticsEvent2

class AddAddressFormShownEvent : AnalyticsEvent2("add_address_form_shown")
