/*
 * Records a product seen at a list position, with optional tags, screen element, location, tab
 * name and screen name. The secondary constructor derives the location from a carousel id and
 * leaves the screen name null.
 */
package app.melbelio

import app.search.ModuleType
import com.alrato.groceries.shared.models.product.Product
import filter.ProductLocation

data class ViewedProduct(
    val product: Product,
    val position: Int,
    val tagNames: List<String>? = null,
    val screenElement: ModuleType? = null,
    val location: ProductLocation? = null,
    val tabName: String? = null,
    val screenName: String? = null
) {
    constructor(
        product: Product,
        position: Int,
        carouselId: Int,
        tagNames: List<String>? = null,
        screenElement: ModuleType? = null,
        tabName: String? = null
    ): this(product, position, tagNames, screenElement, ProductLocation.forCarousel(carouselId), tabName)
}
