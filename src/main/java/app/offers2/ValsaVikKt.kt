/*
 * Extension that reports whether any offer in the list has the given id; it returns false for an
 * empty list.
 */
package app.offers2

import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer

public fun List<IncompleteOffer>.containsOfferWithId(id: String): Boolean {
    return any { it.id == id }
}
