/*
 * Outcome of adding an address: either the added address summary, or an error flagged as
 * network-related or not.
 */
package app.bookslot.address

import com.alrato.groceries.features.bookslot.model.AddressSummary

sealed interface AddressResult {
  data class AddedAddress(val address: AddressSummary) : AddressResult

  data class Error(val isNetworkError: Boolean) : AddressResult
}
