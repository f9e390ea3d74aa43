/*
 * Defines a single callback through which a screen can be asked to show customer support for a
 * given SupportPhone.
 */
package app.order2

import app.delivery5.SupportPhone

interface CustomerSupportListener {
  fun showCustomerSupport(customerSupport: SupportPhone)
}
