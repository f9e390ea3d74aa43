/*
 * Receives a setup outcome: either a chosen address, or an entered postcode with an Int title.
 */
package bookslot2

import com.alrato.groceries.features.bookslot.model.AddressSummary

interface SetupListener {
    fun onAddressSelected(addressSummary: AddressSummary)
    fun onPostcodeEntered(postcodeTitle: Int, postcode: String)
}
