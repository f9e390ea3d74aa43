package app.productdetail.state

import KA.a_2
import KA.c_2

/**
 * Building the state with no arguments takes the items from a_2.a(), so it can be created before
 * any rows exist.
 */
data class ProductDetailViewState(
    val items: c_2<ProductDetailItem> = a_2.a(),
)
