/*
 * A profile attribute "eCommerce_ID_app" that holds the customer id as a decimal string.
 */
package app.analytics.userproperties

import app.analytics.profile.ProfileAttribute

class ECommerceIdAttribute(
    customerId: Int
) : ProfileAttribute(
    key = "eCommerce_ID_app",
    value = customerId.toString()
) {
    companion object
}
