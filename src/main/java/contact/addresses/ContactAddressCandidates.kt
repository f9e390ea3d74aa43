/*
 * Address candidates plus a non-UK flag, defaulting to empty and false.
 */
package contact.addresses

import com.alrato.database.feature.customer.model.CachedAddress

data class ContactAddressCandidates(
    val addresses: List<CachedAddress> = emptyList(),
    val hasNonUkAddresses: Boolean = false,
)
