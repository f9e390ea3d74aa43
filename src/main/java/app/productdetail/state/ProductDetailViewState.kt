package app.productdetail.state

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Building the state with no arguments takes the items from persistentListOf(), so it can be created before
 * any rows exist.
 */
data class ProductDetailViewState(
    val items: ImmutableList<ProductDetailItem> = persistentListOf(),
)
