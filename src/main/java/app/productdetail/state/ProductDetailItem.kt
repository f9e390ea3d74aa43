/*
 * Defines the closed set of row kinds on a product detail screen: title and plain text, text
 * lists, name and value pairs, one product attribute and a packaging grid. Because the interface
 * is sealed, a when over its rows can be exhaustive.
 */
package app.productdetail.state

import com.alrato.groceries.shared.models.product.PackagingData
import com.alrato.groceries.shared.models.product.ProductAttribute
import com.alrato.ui.utils.StringContent

sealed interface ProductDetailItem {

    data class Title(
        val title: StringContent,
    ) : ProductDetailItem

    data class Text(
        val text: StringContent,
    ) : ProductDetailItem

    data class TextList(val items: List<StringContent>) : ProductDetailItem

    data class Value(
        val name: StringContent,
        val value: StringContent,
    ) : ProductDetailItem

    data class Attribute(val attribute: ProductAttribute) : ProductDetailItem
    data class Grid(val packing: List<PackagingData>) : ProductDetailItem
}
