/*
 * Callback contract for reporting an address choice or its clearing.
 */
package app.customer.addressmapping

import com.alrato.database.feature.customer.model.SelectableAddress

interface AddressSelectionListener {

    fun onAddressSelected(address: SelectableAddress)

    fun onSelectionCleared()
}
