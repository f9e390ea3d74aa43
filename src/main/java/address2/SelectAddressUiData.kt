/*
 * Holds the addresses offered for selection, with flags saying whether UK and non-UK addresses are
 * present.
 */
package address2

import com.alrato.database.feature.customer.model.SelectableAddress

data class SelectAddressUiData(
    val addresses: List<SelectableAddress>,
    val hasNonUkAddresses: Boolean,
    val hasUkAddresses: Boolean
)
