package app.productdetail.state

import kotlinx.collections.immutable.ImmutableList as c_2
import kotlinx.collections.immutable.persistentListOf

/**
 * Building the state with no arguments takes the items from persistentListOf(), so it can be created before
 * any rows exist.
 */
data class ProductDetailViewState(
    val items: c_2<ProductDetailItem> = persistentListOf(),
)
