/*
 * Writes the contact and customer ids to Analytics user properties unchanged, each under a fixed
 * name.
 */
package app.analytics9

import app.analytics.Analytics

class ContactProperties {

    fun setContactId(contactId: String) {
        Analytics.instance.setUserProperty("contact_id", contactId)
    }

    fun setCustomerId(customerId: String) {
        // The customer id goes under the name cp1, not customer_id as in CustomerIdProperty.
        Analytics.instance.setUserProperty("cp1", customerId)
    }

    companion object
}
