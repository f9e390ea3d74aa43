/*
 * Callbacks for tapping a product at a list position and for an empty-state action.
 */
package app.order2

import app.orderdetails.OrderDetailsProduct

interface ProductClickListener {
  fun onProductClick(product: OrderDetailsProduct, position: Int)
  fun onEmptyAction()
}
