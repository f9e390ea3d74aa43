/*
 * Holds a list of products together with an optional carousel tab value.
 */
package app.deeplink.handler

import homepage.CarouselTab
import com.alrato.groceries.shared.models.product.Product

data class CarouselProductsData(
    val type: CarouselTab?,
    val products: List<Product>
)
