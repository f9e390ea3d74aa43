/*
 * Builds the address-selection UI data from the customer's stored addresses. It fetches the list
 * once, maps it to selectable entries around the current selection, and flags whether UK and
 * non-UK mailing addresses are present.
 */
package app.campaigns

import address2.SelectAddressUiData
import app.customer.addressmapping.toSelectableAddresses
import app.formatting.SlotAddressFormatter
import com.alrato.database.feature.customer.model.SelectableAddress
import com.alrato.sdk.domain.core.customer.CustomerRepository

class AddressSummaryLoader(
    private val customerRepository: CustomerRepository,
) {
    suspend fun loadAddressSummary(
        currentlySelectedAddress: SelectableAddress?,
        mapToAddressSummary: Boolean,
    ): SelectAddressUiData {
        val allAddresses = customerRepository.getAddressesList()
        val addressSelection = allAddresses.toSelectableAddresses(currentlySelectedAddress, mapToAddressSummary)
        // Both flags come from the same fetched list. An empty list sets both to false, and a mix
        // of UK and overseas addresses sets both to true.
        val hasInternationalAddresses = allAddresses.any { !SlotAddressFormatter.isUkMailingCountry(it.countryCode) }
        val hasUkAddresses = allAddresses.any { SlotAddressFormatter.isUkMailingCountry(it.countryCode) }

        return SelectAddressUiData(addresses = addressSelection, hasInternationalAddresses, hasUkAddresses)
    }
}
