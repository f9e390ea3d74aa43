package app.checkout.analytics

import app.linenumber.LineNumber2
import product.values.Price2
import product.values.ProductName
import product.values.Quantity2

/**
 * One product of a checkout as analytics reports it: its line, name and price, the quantity now in
 * the trolley and the change against the previous order.
 */
class CheckoutProduct(
    val id: LineNumber2,
    val name: ProductName,
    val price: Price2,
    val quantity: Quantity2,
    val quantityDelta: Quantity2,
)
