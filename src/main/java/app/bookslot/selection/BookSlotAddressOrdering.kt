/*
 * Copies the address list and passes moveToFront the index of the first address whose id matches
 * the selected id; the receiver list is left unchanged.
 */
package app.bookslot.selection

import app.extensions2.moveToFront
import com.alrato.groceries.features.bookslot.model.AddressSummary

fun List<AddressSummary>.sortWithSelectedFirst(currentlySelectedAddressId: String): List<AddressSummary> {
    return toMutableList().apply {
        moveToFront(indexOfFirst { it.addressId == currentlySelectedAddressId })
    }
}
