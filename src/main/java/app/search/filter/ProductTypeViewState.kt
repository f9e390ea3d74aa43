/*
 * Tracks which product type tab is selected. Index 0 selects ALL in the default order ALL,
 * GROCERIES, ENTERTAINING.
 */
package app.search.filter

import app.persistent.PersistentList
import app.persistent.persistentSetOf

data class ProductTypeViewState(
    val selectedIndex: Int = 0,
    val productTypes: PersistentList<ProductType> = persistentSetOf(
        ProductType.ALL,
        ProductType.GROCERIES,
        ProductType.ENTERTAINING
    ))
