/*
 * Callbacks for product row actions: four receive the product and its adapter position, and the
 * deposit info callback takes none.
 */
package app.trolley.adapter

import com.alrato.groceries.shared.models.product.Product

interface ProductActionListener{
	fun onProductClicked(product: Product, position : Int)
	fun onDepositInfoClicked()
	fun onFavouriteToggled(product: Product, position : Int)
	fun onRemoveClicked(product: Product, position : Int)
	fun onChangeSlotClicked(product: Product, position : Int)
}
