/*
 * Analytics event sent under the fixed name "choose_address", with no extra fields.
 */
package app.address3

import analytics.AnalyticsEvent2

class ChooseAddressRoute : AnalyticsEvent2(
    eventName = "choose_address"
)
