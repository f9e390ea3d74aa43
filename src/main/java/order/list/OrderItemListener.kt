/*
 * Adds cancel, details and contact-store callbacks to the two interfaces it extends.
 */
package order.list

import app.cutoff.binding.CutOffListener as CutOffActionsListener
import cutoff.Refreshable

interface OrderItemListener : CutOffActionsListener, Refreshable {

    fun onCancelOrder()

    fun onViewDetails()

    fun onContactStore()
}
